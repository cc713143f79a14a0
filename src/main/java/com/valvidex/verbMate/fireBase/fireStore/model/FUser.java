/*
 * Holds a user's display name, a lowercase copy of that name, an e-mail address, a numeric
 * coolDown value and a blocked flag.
 */
package com.valvidex.verbMate.fireBase.fireStore.model;

public class FUser {
    private String userName;
    private String userNameInLowerCase;
    private String e_mail;
    private long coolDown;
    private boolean blocked;


    public FUser() {
    }

    /**
     * The lowercase name is taken as passed, not derived from userName; coolDown starts at 0 and
     * blocked at false.
     */
    public FUser(String userName, String userNameInLowerCase, String e_mail) {
        this.userName = userName;
        this.userNameInLowerCase = userNameInLowerCase;
        this.coolDown = 0;
        this.e_mail = e_mail;
        this.blocked = false;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameInLowerCase() {
        return userNameInLowerCase;
    }

    public void setUserNameInLowerCase(String userNameInLowerCase) {
        this.userNameInLowerCase = userNameInLowerCase;
    }

    public String getE_mail() {
        return e_mail;
    }

    public void setE_mail(String e_mail) {
        this.e_mail = e_mail;
    }

    public long getCoolDown() {
        return coolDown;
    }

    public void setCoolDown(long coolDown) {
        this.coolDown = coolDown;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}

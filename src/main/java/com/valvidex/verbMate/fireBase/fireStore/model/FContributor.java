package com.valvidex.verbMate.fireBase.fireStore.model;

/**
 * Contributor document, keyed by user name. Creating it counts as the first contribution.
 */
public class FContributor {
    private String userName;
    private long contributions;

    public FContributor() {
    }

    public FContributor(String userName) {
        this.userName = userName;
        this.contributions = 1;
    }

    public String getUserName() {
        return userName;
    }

    public long getContributions() {
        return contributions;
    }
}

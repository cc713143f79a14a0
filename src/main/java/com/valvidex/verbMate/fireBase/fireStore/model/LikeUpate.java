/*
 * Bundles a card, a tag, a displayed user name and an integer response into one value that is set
 * once in the constructor and only read afterwards.
 */
package com.valvidex.verbMate.fireBase.fireStore.model;

public class LikeUpate {
    private int response;
    private FCard mFCard;
    private FTag mTag;
    private String mDisplayedUserName;

    public LikeUpate(FCard FCard, FTag tag, String displayedUserName, int response) {
        mFCard = FCard;
        mTag = tag;
        mDisplayedUserName = displayedUserName;
        this.response = response;
    }

    public FCard getFCard() {
        return mFCard;
    }

    public FTag getTag() {
        return mTag;
    }

    public String getDisplayedUserName() {
        return mDisplayedUserName;
    }

    public int getResponse() {
        return response;
    }
}

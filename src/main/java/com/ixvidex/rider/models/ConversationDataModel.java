package com.ixvidex.rider.models;

/**
 * The other member's name and the current user's unseen count of one conversation.
 */
public class ConversationDataModel {

    private String displayName;
    private long unseenCount;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getUnseenCount() {
        return unseenCount;
    }

    public void setUnseenCount(long unseenCount) {
        this.unseenCount = unseenCount;
    }
}

/*
 * Holds a conversation's members, its last message with that message's sender and type, and its
 * time. With no setters, only the document mapping sets the fields, and any field the document
 * lacks stays null.
 */
package com.ixvidex.rider.models;

import java.util.Date;
import java.util.Map;

/**
 * A conversation document, filled by DocumentSnapshot.toObject.
 */
public class ConversationModel {

    private Map<String, Long> members;
    private String sender;
    private String displayMessage;
    private String displayType;
    private Date lastMessageTimestamp;

    public Map<String, Long> getMembers() {
        return members;
    }

    public String getSender() {
        return sender;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getDisplayType() {
        return displayType;
    }

    public Date getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }
}

package com.fenlarix.models.user;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Inbox Model - contains information about inbox
 */
public class Inbox {
    /**
     * Two separate counts from the JSON; only inboxCount is the inbox's own unread total.
     */
    @JsonProperty("unread_count")
    public int unreadCount;
    @JsonProperty("inbox_unread_count")
    public int inboxCount;
}

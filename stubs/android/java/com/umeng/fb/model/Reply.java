package com.umeng.fb.model;

/**
 * Stand-in for the Umeng feedback SDK's Reply: one message of a conversation. type is
 * "user_reply" or "dev_reply"; a user reply's status is "sending" until a sync, then "sent";
 * created_at is in milliseconds since the epoch.
 */
public class Reply {

    public String content;
    public String type;
    public String status;
    public long created_at;

    Reply(String content, String type, String status, long created_at) {
        this.content = content;
        this.type = type;
        this.status = status;
        this.created_at = created_at;
    }
}

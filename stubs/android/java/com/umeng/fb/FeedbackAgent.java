package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

/**
 * Stand-in for the Umeng feedback SDK's FeedbackAgent: gives the device's feedback conversation,
 * which is kept in the app's files directory (there is no feedback service).
 */
public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public Conversation getDefaultConversation() {
        return Conversation.load(context);
    }
}

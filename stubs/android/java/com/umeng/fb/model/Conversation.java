/*
 * Unlike the Umeng SDK, whose sync exchanges replies with Umeng's feedback server, this sync only
 * rewrites the local file. A missing file on load, each addUserReply and each sync rewrite the
 * whole file through save, and a file that cannot be read or written raises a RuntimeException.
 */
package com.umeng.fb.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Umeng feedback SDK's Conversation: the user's feedback thread, kept as JSON in
 * the app's files directory ("feedback_conversation.json"). There is no developer side: a reply
 * the user adds is kept with status "sending"; sync then, on the main thread, marks those replies
 * "sent" and tells the listener that they were sent and that no developer reply came.
 */
public class Conversation {

    private static final String FILE_NAME = "feedback_conversation.json";

    private final File file;
    private final String id;
    private final List<Reply> replies;

    private Conversation(File file, String id, List<Reply> replies) {
        this.file = file;
        this.id = id;
        this.replies = replies;
    }

    /** Reads the stored conversation, or starts a new one with a fresh id. */
    public static Conversation load(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            Conversation conversation = new Conversation(file, UUID.randomUUID().toString(), new ArrayList<Reply>());
            conversation.save();
            return conversation;
        }
        try {
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < bytes.length) {
                    read += in.read(bytes, read, bytes.length - read);
                }
            } finally {
                in.close();
            }
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            List<Reply> replies = new ArrayList<Reply>();
            JSONArray array = json.getJSONArray("replies");
            for (int i = 0; i < array.length(); i++) {
                JSONObject r = array.getJSONObject(i);
                replies.add(new Reply(r.getString("content"), r.getString("type"),
                        r.getString("status"), r.getLong("created_at")));
            }
            return new Conversation(file, json.getString("id"), replies);
        } catch (IOException | JSONException e) {
            throw new RuntimeException("cannot read " + file, e);
        }
    }

    public String getId() {
        return id;
    }

    public List<Reply> getReplyList() {
        return replies;
    }

    public void addUserReply(String content) {
        replies.add(new Reply(content, "user_reply", "sending", System.currentTimeMillis()));
        save();
    }

    public void sync(final SyncListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Reply> sent = new ArrayList<Reply>();
                for (Reply reply : replies) {
                    if ("user_reply".equals(reply.type) && !"sent".equals(reply.status)) {
                        reply.status = "sent";
                        sent.add(reply);
                    }
                }
                save();
                listener.onSendUserReply(sent);
                listener.onReceiveDevReply(new ArrayList<Reply>());
            }
        });
    }

    private void save() {
        try {
            JSONArray array = new JSONArray();
            for (Reply reply : replies) {
                JSONObject r = new JSONObject();
                r.put("content", reply.content);
                r.put("type", reply.type);
                r.put("status", reply.status);
                r.put("created_at", reply.created_at);
                array.put(r);
            }
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("replies", array);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException | JSONException e) {
            throw new RuntimeException("cannot write " + file, e);
        }
    }
}

package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's UMSocialService (sign-in and share). No platform app or web page
 * is opened: sign-in always succeeds with an identity made from the platform's name (for WEIXIN
 * open id "weixin_openid", token "weixin_access_token"; Sina gives "uid" / "access_key" instead of
 * "openid" / "access_token"), the profile is a nickname and an avatar address made the same way,
 * and sign-out succeeds. onStart is called at once, onComplete afterwards on the main thread.
 */
public class UMSocialService {

    private final Handler handler = new Handler(Looper.getMainLooper());

    UMSocialService() {
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        String name = platform.name().toLowerCase(Locale.ROOT);
        final Bundle values = new Bundle();
        if (platform == SHARE_MEDIA.SINA) {
            values.putString("uid", name + "_uid");
            values.putString("access_key", name + "_access_key");
        } else {
            values.putString("openid", name + "_openid");
            values.putString("access_token", name + "_access_token");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values, platform);
            }
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform,
            final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        String name = platform.name().toLowerCase(Locale.ROOT);
        // The avatar's host is the file host setting (the tests point it at the stand-in server).
        String avatar = System.getProperty("meltavia.files", "https://example.com/avatar") + "/" + name + ".png";
        final Map<String, Object> info = new HashMap<String, Object>();
        if (platform == SHARE_MEDIA.WEIXIN) {
            info.put("nickname", name + "_user");
            info.put("headimgurl", avatar);
        } else {
            info.put("screen_name", name + "_user");
            info.put("profile_image_url", avatar);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(200, info);
            }
        });
    }

    private String shareContent;

    /** The text (with its link) that the share panel posts. */
    public void setShareContent(String text) {
        shareContent = text;
    }

    /**
     * Opens the share panel: a dialog titled with the share text that lists the platforms. Picking
     * one closes the panel; no platform app or page is opened.
     */
    public void openShare(Activity activity, boolean forceShowUI) {
        SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }
        new AlertDialog.Builder(activity).setTitle(shareContent).setItems(names, null).show();
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform,
            final SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(200, new SocializeEntity());
            }
        });
    }
}

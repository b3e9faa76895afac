package com.umeng.socialize.controller;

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
 * Stand-in for the Umeng social SDK's UMSocialService (sign-in part). No platform app or web page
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
        final Map<String, Object> info = new HashMap<String, Object>();
        if (platform == SHARE_MEDIA.WEIXIN) {
            info.put("nickname", name + "_user");
            info.put("headimgurl", "https://example.com/avatar/" + name + ".png");
        } else {
            info.put("screen_name", name + "_user");
            info.put("profile_image_url", "https://example.com/avatar/" + name + ".png");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(200, info);
            }
        });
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

package com.umeng.socialize.weixin.controller;

import android.content.Context;

/**
 * Stand-in for the Umeng social SDK's UMWXHandler, which registers the Weixin platform with its
 * app id and secret. The stand-in UMSocialService signs in to every platform without
 * registration, so adding it does nothing.
 */
public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void addToSocialSDK() {
    }
}

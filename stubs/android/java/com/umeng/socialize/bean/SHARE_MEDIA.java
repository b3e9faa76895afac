package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's SHARE_MEDIA: the platforms the app signs in with.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ,
    SINA
}

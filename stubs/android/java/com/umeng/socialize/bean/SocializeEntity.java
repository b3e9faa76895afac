package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's SocializeEntity, handed to
 * SocializeListeners.SocializeClientListener.onComplete. The app reads nothing from it.
 */
public class SocializeEntity {
}

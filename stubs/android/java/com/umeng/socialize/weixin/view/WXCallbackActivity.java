package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for the Umeng social SDK's WXCallbackActivity, the screen that the WeChat app calls back
 * after a sign-in or share (the app's wxapi.WXEntryActivity extends it). There is no WeChat app
 * here, so nothing calls it back: it is a plain screen.
 */
public class WXCallbackActivity extends Activity {
}

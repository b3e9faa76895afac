package com.meltavia.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * WeChat callback entry; all behaviour comes from WXCallbackActivity.
 */
public class WXEntryActivity extends WXCallbackActivity {
}

/*
 * Handles Weixin authorization for UserSignInActivity and shows a short toast at each lifecycle
 * step. On completion, it stores type weixin with the bundle's openid and access_token, then asks
 * the social service for the Weixin profile through a WeixinUserInfoListener bound to this
 * listener.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import com.meltavia.activity.UserSignInActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class WeixinAuthListener implements SocializeListeners.UMAuthListener {

    final UserSignInActivity activity;

    public WeixinAuthListener(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Toast.makeText(activity, "授权开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        Toast.makeText(activity, "授权错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        Toast.makeText(activity, "授权完成", Toast.LENGTH_SHORT).show();
        //获取相关授权信息
        activity.setThirdPartyType("weixin");
        activity.setOpenId(bundle.getString("openid"));
        activity.setAccessToken(bundle.getString("access_token"));
        // The profile request is made only after the openid and token are set, so the later
        // checkThirdPartyFirst call finds them already on the activity.
        activity.getUMSocialService().getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new WeixinUserInfoListener(this));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
    }
}

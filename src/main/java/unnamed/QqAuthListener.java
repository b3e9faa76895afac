/*
 * Drives QQ authorization for UserSignInActivity and chains into fetching the QQ profile. Each
 * lifecycle callback shows a short toast. On completion, the bundle's openid and access_token are
 * stored on the activity under type qq, and getPlatformInfo then runs with a QqUserInfoListener
 * that reaches the activity through this listener's field.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import com.meltavia.activity.UserSignInActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class QqAuthListener implements SocializeListeners.UMAuthListener {

    final UserSignInActivity activity;

    public QqAuthListener(UserSignInActivity activity) {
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
        activity.setThirdPartyType("qq");
        // These values are stored before the profile request is issued, so they are already on the
        // activity when QqUserInfoListener later calls checkThirdPartyFirst.
        activity.setOpenId(bundle.getString("openid"));
        activity.setAccessToken(bundle.getString("access_token"));
        activity.getUMSocialService().getPlatformInfo(activity, SHARE_MEDIA.QQ, new QqUserInfoListener(this));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles the Weibo authorization lifecycle for UserSignInActivity and shows toasts for start,
 * error and cancel. On completion, the bundle's uid and access_key are stored as open id and token
 * under type weibo. The profile step starts only when the uid is not empty.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.meltavia.activity.UserSignInActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Weibo authorization; unlike QQ and Weixin, it fetches the profile through the activity's
 * fetchPlatformInfo.
 */
public class WeiboAuthListener implements SocializeListeners.UMAuthListener {

    final UserSignInActivity activity;

    public WeiboAuthListener(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Toast.makeText(activity, "授权开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        activity.setThirdPartyType("weibo");
        // These values are stored before the uid check, so even after the failure toast the
        // activity still holds the weibo type and whatever null or empty values the bundle gave.
        activity.setOpenId(bundle.getString("uid"));
        activity.setAccessToken(bundle.getString("access_key"));
        if (!TextUtils.isEmpty(bundle.getString("uid"))) {
            activity.fetchPlatformInfo(share_media);
        } else {
            Toast.makeText(activity, "授权失败...", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
    }
}

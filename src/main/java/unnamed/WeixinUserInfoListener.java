/*
 * Takes the Weixin profile map requested by WeixinAuthListener and copies nickname into the
 * activity's screen name and headimgurl into its profile image URL. With status 200 and a non-null
 * map it then calls checkThirdPartyFirst; otherwise it only logs the status under the TestData
 * tag.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WeixinUserInfoListener implements SocializeListeners.UMDataListener {

    final WeixinAuthListener authListener;

    WeixinUserInfoListener(WeixinAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onStart() {
        Toast.makeText(authListener.activity, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            Set<String> keys = info.keySet();
            // The Weixin keys differ from QQ's screen_name and profile_image_url, but they feed
            // the same two activity setters.
            for (String key : keys) {
                if (key.equals("nickname")) {
                    authListener.activity.setScreenName(info.get(key).toString());
                }
                if (key.equals("headimgurl")) {
                    authListener.activity.setProfileImageUrl(info.get(key).toString());
                }
            }
            authListener.activity.checkThirdPartyFirst();
        } else {
            Log.d("TestData", "发生错误：" + status);
        }
    }
}

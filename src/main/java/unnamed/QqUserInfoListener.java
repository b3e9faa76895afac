/*
 * Receives the QQ profile map requested by QqAuthListener and copies the screen name and avatar
 * URL onto the sign-in activity, which it reaches through the auth listener's activity field. Only
 * status 200 with a non-null map goes on to checkThirdPartyFirst; any other outcome is logged with
 * the status.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class QqUserInfoListener implements SocializeListeners.UMDataListener {

    final QqAuthListener authListener;

    QqUserInfoListener(QqAuthListener authListener) {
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
            // Every key is scanned rather than looked up directly, so a key absent from the map
            // leaves the activity's current screen name or image URL unchanged.
            for (String key : keys) {
                if (key.equals("screen_name")) {
                    authListener.activity.setScreenName(info.get(key).toString());
                }
                if (key.equals("profile_image_url")) {
                    authListener.activity.setProfileImageUrl(info.get(key).toString());
                }
            }
            authListener.activity.checkThirdPartyFirst();
        } else {
            Log.d("TestData", "发生错误：" + status);
        }
    }
}

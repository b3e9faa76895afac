/*
 * Copies the Weibo profile's screen_name and profile_image_url onto UserSignInActivity and then
 * calls checkThirdPartyFirst. Unlike the QQ and Weixin listeners, it holds the activity directly,
 * and it goes ahead whenever a non-null map arrives, whatever the status code.
 */
package unnamed;

import com.meltavia.activity.UserSignInActivity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

public class WeiboUserInfoListener implements SocializeListeners.UMDataListener {

    final UserSignInActivity activity;

    public WeiboUserInfoListener(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null && info.get("screen_name") != null) {
            String name = info.get("screen_name").toString();
        }
        // A null map skips both the copying and checkThirdPartyFirst, so the sign-in flow stops
        // here without any message.
        if (info != null) {
            Set<String> keys = info.keySet();
            for (String key : keys) {
                if (key.equals("screen_name")) {
                    activity.setScreenName(info.get(key).toString());
                }
                if (key.equals("profile_image_url")) {
                    activity.setProfileImageUrl(info.get(key).toString());
                }
            }
            activity.checkThirdPartyFirst();
        }
    }
}

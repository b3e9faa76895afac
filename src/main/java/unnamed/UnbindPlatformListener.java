/*
 * Reports the result of removing a platform's authorization as a short toast on the sign-in
 * activity. The text names the SHARE_MEDIA given at construction and ends with a success suffix
 * for status 200; any other status gets a failure suffix with the code in brackets, so a 500
 * status ends the text in [500].
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.activity.UserSignInActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class UnbindPlatformListener implements com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener {

    final UserSignInActivity activity;

    final SHARE_MEDIA media;

    public UnbindPlatformListener(UserSignInActivity activity, SHARE_MEDIA share_media) {
        this.activity = activity;
        this.media = share_media;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, SocializeEntity entity) {
        String showText = "解除" + media.toString() + "平台授权";
        if (status == 200) {
            showText += "成功";
        } else {
            showText += "失败[" + status + "]";
        }
        Toast.makeText(activity, showText, Toast.LENGTH_SHORT).show();
    }
}

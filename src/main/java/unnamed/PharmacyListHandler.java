/*
 * Runs the pharmacy list's stop messages on the looper it was created on. What 291 stops the
 * pull-to-refresh header through the activity, what 292 stops the load-more footer, and any other
 * code is ignored. PharmacyListCallback posts both codes, one of them sometimes after a delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavia.activity.PharmacyListActivity;

public class PharmacyListHandler extends Handler {

    final PharmacyListActivity activity;

    public PharmacyListHandler(PharmacyListActivity activity) {
        this.activity = activity;
    }

    /**
     * 根据Handler消息更新UI
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 291:
                PharmacyListActivity.triggerStopRefresh(activity);
                break;
            case 292:
                PharmacyListActivity.triggerStopLoadMore(activity);
                break;
        }
    }
}

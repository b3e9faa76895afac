/*
 * Main-thread handler of the inspection main page: a message whose what is 291 makes the activity
 * build its fragments, and every other what is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavia.activity.InspectionMainActivity;

public class InspectionMainHandler extends Handler {
    final InspectionMainActivity activity;

    public InspectionMainHandler(InspectionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // InspectionMainLoadRunnable sends this same value.
            case 291:
                activity.initFragments();
                break;
            default:
                break;
        }
    }
}

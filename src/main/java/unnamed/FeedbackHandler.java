/*
 * Handler that, on any message, tells FeedbackDetailActivity's adapter its data changed so the
 * list redraws; the message's what and contents are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavia.activity.FeedbackDetailActivity;

public class FeedbackHandler extends Handler {
    final FeedbackDetailActivity activity;

    public FeedbackHandler(FeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        FeedbackDetailActivity.getAdapter(activity).notifyDataSetChanged();
    }
}

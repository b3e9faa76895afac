/*
 * When run, posts an empty message with code 291 to the show activity's handler, the code for
 * which ShowHandler calls initFragments.
 */
package unnamed;

import com.meltavia.activity.HospitalShowActivity;

public class DelayedFinishRunnable implements Runnable{

    final HospitalShowActivity activity;

    public DelayedFinishRunnable(HospitalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(291);
    }
}

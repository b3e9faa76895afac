package unnamed;

import com.meltavia.activity.InspectionMainActivity;

/**
 * Started from onCreate on a worker thread; asks the activity's handler to build the fragments.
 */
public class InspectionMainLoadRunnable implements Runnable {
    final InspectionMainActivity activity;

    public InspectionMainLoadRunnable(InspectionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(291);
    }
}

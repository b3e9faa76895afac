/*
 * Finishes the prescription list activity given at construction whenever the listened view is
 * clicked; the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.PrescriptionListActivity;

/**
 * 点击关闭当前Activity
 */
public class ActivityFinishClickListener implements View.OnClickListener {

    final PrescriptionListActivity activity;

    public ActivityFinishClickListener(PrescriptionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

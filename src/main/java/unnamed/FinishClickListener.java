/*
 * Finishes the map activity on any click of the view, without setting a result.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.BaiDulxActivity;

public class FinishClickListener implements View.OnClickListener {
    final BaiDulxActivity activity;

    public FinishClickListener(BaiDulxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

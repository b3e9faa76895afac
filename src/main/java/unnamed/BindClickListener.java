/*
 * Runs the bind-mobile activity's submit step through its static invokeSubmit helper on each
 * click, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.BindMobileNumActivity;

public class BindClickListener implements View.OnClickListener {
    final BindMobileNumActivity activity;

    public BindClickListener(BindMobileNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BindMobileNumActivity.invokeSubmit(activity);
    }
}

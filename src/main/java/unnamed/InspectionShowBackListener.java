/*
 * Back button handler that calls the activity's onBackPressed, so it takes the system back key's
 * path.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.InspectionShowActivity;

public class InspectionShowBackListener implements View.OnClickListener {
    final InspectionShowActivity activity;

    public InspectionShowBackListener(InspectionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

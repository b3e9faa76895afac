/*
 * Click handler that calls the activity's onBackPressed, behaving like the system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.InspectionShowActivity;

public class InspectionShowClickListener implements View.OnClickListener {
    final InspectionShowActivity activity;

    public InspectionShowClickListener(InspectionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

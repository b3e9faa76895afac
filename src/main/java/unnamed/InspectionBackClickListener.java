/*
 * Leaves the A-Z inspection list from its back view, exactly as the system back key would.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.InspectionAZListActivity;

public class InspectionBackClickListener implements View.OnClickListener {
    final InspectionAZListActivity activity;

    public InspectionBackClickListener(InspectionAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

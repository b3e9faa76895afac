/*
 * Back button of the local inspection A-Z list: a click runs the activity's normal back handling,
 * the same as the system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.InspectionLoacalAZListActivity;

public class BackButtonListener implements View.OnClickListener {
    final InspectionLoacalAZListActivity activity;

    public BackButtonListener(InspectionLoacalAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

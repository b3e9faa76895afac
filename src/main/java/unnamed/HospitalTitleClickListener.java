/*
 * Closes HospitalListActivity from its title view by running the same path as the system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.HospitalListActivity;

public class HospitalTitleClickListener implements View.OnClickListener {
    final HospitalListActivity activity;

    public HospitalTitleClickListener(HospitalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

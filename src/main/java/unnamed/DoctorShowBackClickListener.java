/*
 * Sends a tap on this view to the activity's onBackPressed, so it behaves like the system back
 * key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.DoctorShowActivity;

public class DoctorShowBackClickListener implements View.OnClickListener {
    final DoctorShowActivity activity;

    public DoctorShowBackClickListener(DoctorShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

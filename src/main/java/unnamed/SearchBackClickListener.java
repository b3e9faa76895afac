/*
 * Click listener for the search screen's back control that goes through onBackPressed, so the
 * activity's normal back handling applies rather than a direct finish.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.HospitalDoctorSearchActivity;

public class SearchBackClickListener implements View.OnClickListener {

    final HospitalDoctorSearchActivity activity;

    public SearchBackClickListener(HospitalDoctorSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

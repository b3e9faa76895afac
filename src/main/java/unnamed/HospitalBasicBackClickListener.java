package unnamed;

import android.view.View;

import com.meltavia.activity.HospitalBasicActivity;

public class HospitalBasicBackClickListener implements View.OnClickListener {

    final HospitalBasicActivity activity;

    public HospitalBasicBackClickListener(HospitalBasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Behaves exactly like the system back key for this activity.
        activity.onBackPressed();
    }
}

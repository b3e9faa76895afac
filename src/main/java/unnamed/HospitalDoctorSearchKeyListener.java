package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.meltavia.activity.HospitalDoctorSearchActivity;

public class HospitalDoctorSearchKeyListener implements View.OnKeyListener {

    final HospitalDoctorSearchActivity activity;

    public HospitalDoctorSearchKeyListener(HospitalDoctorSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down of Enter triggers, so one press searches once rather than on both down
        // and up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // The keyword is stored before search() so the search uses the current text.
            HospitalDoctorSearchActivity.setKeyword(activity, String.valueOf(HospitalDoctorSearchActivity.getSearchEditText(activity).getText()));

            activity.search();
            // Searching with Enter also switches the results to the doctor list.
            HospitalDoctorSearchActivity.getHospitalListView(activity).setVisibility(View.GONE);
            HospitalDoctorSearchActivity.getDoctorListView(activity).setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}

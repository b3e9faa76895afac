/*
 * Click handler of the hospital province list that starts HospitalDoctorSearchActivity with
 * searchType "hospital". The intent is built with the application context but started through the
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.HospitalDoctorSearchActivity;
import com.meltavia.activity.HospitalProvinceListActivity;

/**
 * Opens the hospital search, as the current hospital title bar's search button does
 * (MainTitleBarListener).
 */
public class MapButtonListener implements View.OnClickListener {
    final HospitalProvinceListActivity activity;

    public MapButtonListener(HospitalProvinceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), HospitalDoctorSearchActivity.class);
        intent.putExtra("searchType", "hospital");
        activity.startActivity(intent);
    }
}

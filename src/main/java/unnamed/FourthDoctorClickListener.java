/*
 * Opens DoctorDetailsActivity for the fourth cached doctor, reading name, hospital, department and
 * id from CacheStore under the "doctorFourth" keys at click time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DoctorDetailsActivity;

class FourthDoctorClickListener implements View.OnClickListener {

    final PopularDoctorCallback host;


    FourthDoctorClickListener(PopularDoctorCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AppUtils.getAppContext(), DoctorDetailsActivity.class);
        // The token comes from the HomeFragment that the PopularDoctorCallback host holds, and
        // that fragment also starts the activity.
        intent.putExtra(IntentKeys.KEY_TOKEN, host.homeFragment.token);
        intent.putExtra(IntentKeys.KEY_NAME, CacheStore.getString("doctorFourthName"));
        intent.putExtra(IntentKeys.KEY_HOSPITAL, CacheStore.getString("doctorFourthHospital"));
        intent.putExtra(IntentKeys.KEY_DEPARTMENT, CacheStore.getString("doctorFourthDepartment"));
        intent.putExtra(IntentKeys.KEY_ID, CacheStore.getString("doctorFourthId"));
        host.homeFragment.startActivity(intent);
    }
}

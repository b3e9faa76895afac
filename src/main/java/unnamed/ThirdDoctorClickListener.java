/*
 * Opens DoctorDetailsActivity for the third cached doctor, reading name, hospital, department and
 * id from CacheStore under the "doctorThird" keys at click time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DoctorDetailsActivity;

class ThirdDoctorClickListener implements View.OnClickListener {

    final PopularDoctorCallback host;


    ThirdDoctorClickListener(PopularDoctorCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AppUtils.getAppContext(), DoctorDetailsActivity.class);
        // The token comes from the HomeFragment that the PopularDoctorCallback host holds, and
        // that fragment also starts the activity.
        intent.putExtra(IntentKeys.KEY_TOKEN, host.homeFragment.token);
        intent.putExtra(IntentKeys.KEY_NAME, CacheStore.getString("doctorThirdName"));
        intent.putExtra(IntentKeys.KEY_HOSPITAL, CacheStore.getString("doctorThirdHospital"));
        intent.putExtra(IntentKeys.KEY_DEPARTMENT, CacheStore.getString("doctorThirdDepartment"));
        intent.putExtra(IntentKeys.KEY_ID, CacheStore.getString("doctorThirdId"));
        host.homeFragment.startActivity(intent);
    }
}

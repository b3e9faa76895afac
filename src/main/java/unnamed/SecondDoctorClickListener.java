package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DoctorDetailsActivity;

/**
 * Opens DoctorDetailsActivity for the second popular-doctor slot, using the fragment's token and
 * the name, hospital, department and id cached under the doctorSecond keys;
 * PopularDoctorCallback.failure installs it when the doctor request fails.
 */
class SecondDoctorClickListener implements View.OnClickListener {
    final PopularDoctorCallback callback;

    SecondDoctorClickListener(PopularDoctorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AppUtils.getAppContext(), DoctorDetailsActivity.class);
        intent.putExtra(IntentKeys.KEY_TOKEN, callback.homeFragment.token);
        // The cached values are read when the click happens, so they reflect the last successful
        // load that wrote the doctorSecond keys.
        intent.putExtra(IntentKeys.KEY_NAME, CacheStore.getString("doctorSecondName"));
        intent.putExtra(IntentKeys.KEY_HOSPITAL, CacheStore.getString("doctorSecondHospital"));
        intent.putExtra(IntentKeys.KEY_DEPARTMENT, CacheStore.getString("doctorSecondDepartment"));
        intent.putExtra(IntentKeys.KEY_ID, CacheStore.getString("doctorSecondId"));
        callback.homeFragment.startActivity(intent);
    }
}

package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.domain.PopularDoctorHit;

import java.util.List;

/**
 * Opens details for the third doctor hit. The list is read at click time, so index 2 must hold a
 * PopularDoctorHit when the tap happens, not only when the listener is built.
 */
class ThirdHitDoctorClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final List doctors;

    ThirdHitDoctorClickListener(HomeFragment fragment, List doctors) {

        this.fragment = fragment;
        this.doctors = doctors;
    }

    @Override
    public void onClick(View v) {

        if (doctors.size() < 3) {
            return;
        }
        Intent intent = new Intent(AppUtils.getAppContext(), DoctorDetailsActivity.class);
        intent.putExtra(IntentKeys.KEY_TOKEN, fragment.token);
        intent.putExtra(IntentKeys.KEY_NAME, ((PopularDoctorHit) doctors.get(2)).get_source().getName());
        intent.putExtra(IntentKeys.KEY_HOSPITAL, ((PopularDoctorHit) doctors.get(2)).get_source().getHospital());
        intent.putExtra(IntentKeys.KEY_DEPARTMENT, ((PopularDoctorHit) doctors.get(2)).get_source().getDepartment());
        intent.putExtra(IntentKeys.KEY_ID, ((PopularDoctorHit) doctors.get(2)).get_source().getId());
        fragment.startActivity(intent);
    }
}

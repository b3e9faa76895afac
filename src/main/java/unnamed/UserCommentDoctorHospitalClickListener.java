/*
 * Click listener that opens HospitalShowActivity for the hospital of the prescription that
 * PrescriptionUerCommentActivity holds. The hospital name is sent both as the intent's data URI
 * and as the "hospital" extra, and "which" is set to "1".
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.activity.PrescriptionUerCommentActivity;

/**
 * Opens the hospital page from the rating screen's doctor section, for the prescription's hospital.
 */
public class UserCommentDoctorHospitalClickListener implements View.OnClickListener {

    final PrescriptionUerCommentActivity activity;

    public UserCommentDoctorHospitalClickListener(PrescriptionUerCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The name is read at click time, not when the listener is built, so a prescription loaded
        // later is still picked up.
        String hospital = PrescriptionUerCommentActivity.getPrescription(activity).getHospital().getName();
        // Uri.parse does not validate, so any name is accepted as the data. The explicit class
        // still decides which screen opens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hospital), activity.getApplicationContext(), HospitalShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hospital", hospital);
        bundle.putString("which", "1");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

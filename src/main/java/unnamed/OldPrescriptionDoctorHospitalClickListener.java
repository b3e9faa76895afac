package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.activity.PrescriptionShowPicOldActivity;

/**
 * Opens the hospital page from the older prescription page's doctor section (the page calls it
 * DoctorHospitalClickListener; that name belongs to the newer page's listener).
 */
public class OldPrescriptionDoctorHospitalClickListener implements View.OnClickListener {

    final PrescriptionShowPicOldActivity activity;

    public OldPrescriptionDoctorHospitalClickListener(PrescriptionShowPicOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String hospital = PrescriptionShowPicOldActivity.getPrescription(activity).getHospital().getName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hospital), activity.getApplicationContext(), HospitalShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hospital", hospital);
        bundle.putString("which", "1");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

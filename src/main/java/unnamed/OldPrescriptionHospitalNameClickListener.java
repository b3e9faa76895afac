package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.activity.PrescriptionShowPicOldActivity;

/**
 * Opens the hospital page for the older prescription page's hospital (the page calls it
 * HospitalNameClickListener; that name belongs to the newer page's listener).
 */
public class OldPrescriptionHospitalNameClickListener implements View.OnClickListener {

    final PrescriptionShowPicOldActivity activity;

    public OldPrescriptionHospitalNameClickListener(PrescriptionShowPicOldActivity activity) {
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

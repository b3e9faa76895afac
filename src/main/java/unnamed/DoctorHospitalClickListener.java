/*
 * Opens the hospital screen for the current prescription's hospital when tapped. The hospital name
 * is read from the activity's prescription twice: once parsed as the intent's data URI, and once
 * put in the "hospital" extra, with "which" fixed to the string "1". A null prescription or
 * hospital makes the click throw.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class DoctorHospitalClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;

    public DoctorHospitalClickListener(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(PrescriptionShowPicVer150Activity.getPrescription(activity).getHospital().getName()),
                activity.getApplicationContext(), HospitalShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hospital", PrescriptionShowPicVer150Activity.getPrescription(activity).getHospital().getName());
        bundle.putString("which", "1");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

/*
 * Opens the hospital screen when the hospital layout is tapped. The hospital name from the
 * activity's current prescription is used both as the intent's data URI and as the "hospital"
 * extra, and "which" is set to "1". Its behaviour is the same as DoctorHospitalClickListener's.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class HospitalLayoutClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;

    public HospitalLayoutClickListener(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PrescriptionShowPicVer150Activity.getPrescription(activity).getHospital().getName()),
                activity.getApplicationContext(), HospitalShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hospital", PrescriptionShowPicVer150Activity.getPrescription(activity).getHospital().getName());
        bundle.putString("which", "1");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

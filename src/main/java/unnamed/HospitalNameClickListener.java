/*
 * Opens the hospital screen from the hospital name view. The data URI comes from the
 * prescription's hospital name, but the "hospital" extra is the text currently shown in the
 * activity's hospital-name view. The two can therefore differ if that view shows other text.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class HospitalNameClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;

    public HospitalNameClickListener(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PrescriptionShowPicVer150Activity.getPrescription(activity).getHospital().getName()),
                activity.getApplicationContext(), HospitalShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hospital", PrescriptionShowPicVer150Activity.getHospitalName(activity).getText().toString());
        bundle.putString("which", "1");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

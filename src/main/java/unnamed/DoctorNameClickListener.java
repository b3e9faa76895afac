/*
 * Starts the doctor detail screen with the name fixed when the listener was created, plus the
 * hospital name and department taken from the activity's current prescription at the moment of the
 * click. Its body matches DoctorLayoutClickListener's, so both entry points send the same three
 * extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class DoctorNameClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;
    final String name;

    public DoctorNameClickListener(PrescriptionShowPicVer150Activity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), DoctorDetailsActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("hospital", PrescriptionShowPicVer150Activity.getPrescription(activity).getHospital().getName());
        intent.putExtra("department", PrescriptionShowPicVer150Activity.getPrescription(activity).getDepartment());
        activity.startActivity(intent);
    }
}

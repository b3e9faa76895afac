/*
 * Opens the doctor detail screen for the doctor name given at construction. Hospital name and
 * department are read from the activity's prescription at click time, not when the listener is
 * built. They therefore reflect whatever prescription the activity holds when the view is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class DoctorLayoutClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;
    final String name;

    public DoctorLayoutClickListener(PrescriptionShowPicVer150Activity activity, String name) {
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

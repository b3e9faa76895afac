/*
 * Starts DoctorDetailsActivity with the fixed name, plus the hospital and department read from the
 * activity's prescription at tap time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.activity.PrescriptionUerCommentActivity;

/**
 * Opens the doctor's page from the rating screen: the name is fixed, hospital and department come
 * from the prescription.
 */
public class DoctorNameSearchClickListener implements View.OnClickListener {

    final PrescriptionUerCommentActivity activity;
    final String name;

    public DoctorNameSearchClickListener(PrescriptionUerCommentActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), DoctorDetailsActivity.class);
        intent.putExtra("name", name);
        // The prescription and its hospital must be set before any tap. The hospital value is the
        // Hospital object's name, and the department comes from the prescription itself.
        intent.putExtra("hospital", PrescriptionUerCommentActivity.getPrescription(activity).getHospital().getName());
        intent.putExtra("department", PrescriptionUerCommentActivity.getPrescription(activity).getDepartment());
        activity.startActivity(intent);
    }
}

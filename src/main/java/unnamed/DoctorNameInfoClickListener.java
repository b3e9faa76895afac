/*
 * Starts DoctorDetailsActivity with the three values fixed at construction, passed as the extras
 * name, hospital and department.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.activity.PrescriptionUerCommentActivity;

/**
 * Opens the doctor's page from the rating screen's prescription details, for the given doctor,
 * hospital and department.
 */
public class DoctorNameInfoClickListener implements View.OnClickListener {

    final PrescriptionUerCommentActivity activity;
    final String name;
    final String hospital;
    final String department;

    public DoctorNameInfoClickListener(PrescriptionUerCommentActivity activity, String name, String hospital, String department) {
        this.activity = activity;
        this.name = name;
        this.hospital = hospital;
        this.department = department;
    }

    @Override
    public void onClick(View v) {
        // The values are captured when the listener is built, so later changes on screen do not
        // reach this intent; DoctorNameSearchClickListener instead reads hospital and department
        // at tap time.
        Intent intent = new Intent(activity.getApplicationContext(), DoctorDetailsActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("hospital", hospital);
        intent.putExtra("department", department);
        activity.startActivity(intent);
    }
}

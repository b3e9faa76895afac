package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.activity.PrescriptionShowPicOldActivity;

/**
 * Opens the doctor's page from the older prescription page (the page calls it
 * DoctorNameClickListener; that name belongs to the newer page's listener): the name is fixed,
 * hospital and department come from the prescription.
 */
public class OldPrescriptionDoctorNameClickListener implements View.OnClickListener {

    final PrescriptionShowPicOldActivity activity;
    final String name;

    public OldPrescriptionDoctorNameClickListener(PrescriptionShowPicOldActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), DoctorDetailsActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("hospital", PrescriptionShowPicOldActivity.getPrescription(activity).getHospital().getName());
        intent.putExtra("department", PrescriptionShowPicOldActivity.getPrescription(activity).getDepartment());
        activity.startActivity(intent);
    }
}

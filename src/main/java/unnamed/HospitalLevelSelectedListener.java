/*
 * Reacts to a choice in the hospital-level spinner of the shared-prescription list by storing the
 * level, resetting paging and requesting a "refresh" page.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.PrescriptionShareListActivity;

/**
 * The chosen hospital level (its position; 0 is any) filters the shared prescriptions, from page 0.
 */
public class HospitalLevelSelectedListener implements AdapterView.OnItemSelectedListener {
    final PrescriptionShareListActivity activity;

    public HospitalLevelSelectedListener(PrescriptionShareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PrescriptionShareListActivity.setHospitalLevel(activity, position);
        // The page goes back to 0 before the request so a new filter never continues the old
        // paging. The doctor level and keyword are reread from the activity, so they stay in
        // force.
        PrescriptionShareListActivity.setPage(activity, 0);
        PrescriptionShareListActivity.requestPrescriptions(activity, "refresh",
                PrescriptionShareListActivity.getHospitalLevel(activity),
                PrescriptionShareListActivity.getDoctorMedicalLevel(activity),
                PrescriptionShareListActivity.getKeyword(activity));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

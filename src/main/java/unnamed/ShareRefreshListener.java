/*
 * Pull to refresh restarts the shared prescription list at its first page. The current hospital
 * level, doctor level and keyword are read from the activity, so a refresh keeps the active
 * filters.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltavia.activity.PrescriptionShareListActivity;

/**
 * Pull down reloads the shared prescriptions from page 0 with the chosen filters.
 */
public class ShareRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PrescriptionShareListActivity activity;

    public ShareRefreshListener(PrescriptionShareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page is reset to 0 before the request, and "refresh" is the type for which
        // ShareSearchCallback replaces the rows instead of appending them.
        PrescriptionShareListActivity.setPage(activity, 0);
        PrescriptionShareListActivity.requestPrescriptions(activity, "refresh",
                PrescriptionShareListActivity.getHospitalLevel(activity),
                PrescriptionShareListActivity.getDoctorMedicalLevel(activity),
                PrescriptionShareListActivity.getKeyword(activity));
    }
}

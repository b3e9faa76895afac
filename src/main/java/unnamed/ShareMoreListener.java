/*
 * Scrolling near the list end requests the next page of shared prescriptions. The hospital level,
 * doctor level and keyword are read back from the activity, so the next page keeps the filters
 * already chosen.
 */
package unnamed;

import com.meltavia.activity.PrescriptionShareListActivity;

/**
 * Near the end of the list, loads the next page with the chosen filters.
 */
public class ShareMoreListener implements OnLoadMoreListener {
    final PrescriptionShareListActivity activity;

    public ShareMoreListener(PrescriptionShareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListScroll(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // The page counter is raised before the request is made, for example from 2 to 3, and is
        // never reset here.
        PrescriptionShareListActivity.setPage(activity, PrescriptionShareListActivity.getPage(activity) + 1);
        // "more" is the type that ShareSearchCallback appends rows for.
        PrescriptionShareListActivity.requestPrescriptions(activity, "more",
                PrescriptionShareListActivity.getHospitalLevel(activity),
                PrescriptionShareListActivity.getDoctorMedicalLevel(activity),
                PrescriptionShareListActivity.getKeyword(activity));
    }
}

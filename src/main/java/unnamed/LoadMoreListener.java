/*
 * Load-more hook for the basic activity's doctor list that requests the next page only when the
 * scroll position sits exactly at the end of the pages loaded so far.
 */
package unnamed;

import com.meltavia.activity.HospitalBasicActivity;

public class LoadMoreListener implements OnLoadMoreListener {

    final HospitalBasicActivity activity;

    public LoadMoreListener(HospitalBasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListScroll(int startNumber, int visibleItemCount, int totalItemCount) {
        // Example with page size 10: after page 0, a startNumber of 10 equals (0+1)*10, and if 10
        // is below totalCount, page 1 is requested in 'more' mode. Any other startNumber just ends
        // the loading indicator.
        if (startNumber < HospitalBasicActivity.getTotalCount(activity) &&
                ((HospitalBasicActivity.getPage(activity) + 1) * HospitalBasicActivity.getPageSize(activity) == startNumber)) {
            int page = HospitalBasicActivity.getPage(activity) + 1;

            HospitalBasicActivity.setPage(activity, page);
            HospitalBasicActivity.loadDoctors(activity, HospitalBasicActivity.getHospital(activity).getName(), "more");
        } else {
            HospitalBasicActivity.getListView(activity).loadComplete();
        }
    }
}

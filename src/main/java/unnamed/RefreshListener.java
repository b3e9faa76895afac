/*
 * Swipe-to-refresh handler that resets paging to page 0 and reloads the current hospital's doctors
 * in 'refresh' mode, so LoadMoreListener's page arithmetic starts again from the first page.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltavia.activity.HospitalBasicActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HospitalBasicActivity activity;

    public RefreshListener(HospitalBasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        HospitalBasicActivity.setPage(activity, 0);
        HospitalBasicActivity.loadDoctors(activity, HospitalBasicActivity.getHospital(activity).getName(), "refresh");
    }

}

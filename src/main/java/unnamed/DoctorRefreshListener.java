package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltavia.activity.DoctorListActivity;

/**
 * Pull down reloads the list from page 0 (its code names it RefreshListener, the name of
 * HospitalBasicActivity's listener).
 */
public class DoctorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DoctorListActivity activity;

    public DoctorRefreshListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        DoctorListActivity.setPage(activity, 0);
        DoctorListActivity.startLoading(activity, "refresh");
    }
}

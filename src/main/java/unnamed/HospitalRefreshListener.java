/*
 * Binds the pull-to-refresh gesture of the hospital list. The page counter returns to 0 and a
 * "refresh" load runs, whose callback replaces rows rather than appending them.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltavia.activity.HospitalListActivity;

/**
 * Pull down reloads the list from page 0.
 */
public class HospitalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HospitalListActivity activity;

    public HospitalRefreshListener(HospitalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        HospitalListActivity.setPage(activity, 0);
        HospitalListActivity.startLoad(activity, "refresh");
    }
}

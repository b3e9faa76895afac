package unnamed;

import android.view.View;

import com.meltavia.activity.PharmacyListActivity;
import com.meltavia.customView.xlistView.XListView;

public class PharmacyListLoadListener implements XListView.XListViewListener{
    final PharmacyListActivity activity;

    public PharmacyListLoadListener(PharmacyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh resets to page 0. Any exception from the request is dropped.
        try {
            PharmacyListActivity.setPage(activity, 0);
            PharmacyListActivity.triggerLoadPharmacies(activity, "refresh", "");

        } catch (Exception e1) {
        }
    }

    @Override
    public void onLoadMore() {
        PharmacyListActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        PharmacyListActivity.getPage(activity);
        // Load more advances the page, for example from 2 to 3. It then requests with modes
        // "refresh" and "more" and signals the activity's handler to stop the footer's loading.
        PharmacyListActivity.setPage(activity, PharmacyListActivity.getPage(activity) + 1);
        PharmacyListActivity.triggerLoadPharmacies(activity, "refresh", "more");
        activity.handler.sendEmptyMessage(292);
    }
}

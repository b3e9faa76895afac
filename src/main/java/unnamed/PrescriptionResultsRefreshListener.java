/*
 * Listens for pull-to-refresh and load-more on the results XListView. Each gesture posts a task to
 * the activity's handler that runs 2000 ms later. The tasks reach the activity through the
 * package-visible field.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.SearchPrescriptionResultsListActivity;
import com.meltavia.myView.XListView;

public class PrescriptionResultsRefreshListener implements XListView.ListScrollListener {
    final SearchPrescriptionResultsListActivity activity;

    public PrescriptionResultsRefreshListener(SearchPrescriptionResultsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // postDelayed does not merge posts, so two pulls within 2 s queue two refreshes.
        SearchPrescriptionResultsListActivity.getHandler(this.activity).postDelayed(new PrescriptionResultsRefreshTask(this), 2000);
    }

    @Override
    public void onLoadMore() {
        // The bar shows at once, before the delayed load.
        SearchPrescriptionResultsListActivity.getBarLayout(this.activity).setVisibility(View.VISIBLE);
        SearchPrescriptionResultsListActivity.getHandler(this.activity).postDelayed(new PrescriptionResultsLoadMoreTask(this), 2000);
    }
}

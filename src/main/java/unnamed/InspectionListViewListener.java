/*
 * Paging hooks of the A–Z inspection list, which keeps its page number in the activity and tags
 * each load "refresh" or "more".
 */
package unnamed;

import com.meltavia.activity.InspectionAZListActivity;
import com.meltavia.myView.XListView;

/**
 * Pull down reloads from page 0; the footer loads the next page.
 */
public class InspectionListViewListener implements XListView.ListScrollListener {
    final InspectionAZListActivity activity;

    public InspectionListViewListener(InspectionAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        InspectionAZListActivity.setPage(activity, 0);
        InspectionAZListActivity.loadData(activity, "refresh");
    }

    @Override
    public void onLoadMore() {
        // The page is raised before loadData runs, so with page 2 stored the request is for page
        // 3.
        InspectionAZListActivity.setPage(activity, InspectionAZListActivity.getPage(activity) + 1);
        InspectionAZListActivity.loadData(activity, "more");
    }
}

/*
 * Connects the XListView's refresh and load-more gestures to paged loading on the A-Z surgery
 * list.
 */
package unnamed;

import com.meltavia.activity.SurgeryAZListActivity;
import com.meltavia.myView.XListView;

/**
 * Pull down reloads from page 0; the footer loads the next page.
 */
public class SurgeryListViewListener implements XListView.ListScrollListener {
    final SurgeryAZListActivity activity;

    public SurgeryListViewListener(SurgeryAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Page 0 with "refresh" makes SurgeryAZSearchCallback clear the items before adding the
        // new ones.
        SurgeryAZListActivity.setPage(activity, 0);
        SurgeryAZListActivity.loadData(activity, "refresh");
    }

    @Override
    public void onLoadMore() {
        // Raises the page by one, for example from 0 to 1, and "more" makes the callback append.
        SurgeryAZListActivity.setPage(activity, SurgeryAZListActivity.getPage(activity) + 1);
        SurgeryAZListActivity.loadData(activity, "more");
    }
}

/*
 * Loads the next page when the list scrolls to its end, as long as the given last index is below
 * the activity's page number; otherwise it calls loadComplete on the list. The next page loads in
 * "more" mode, so the callbacks append it.
 */
package unnamed;

import com.meltavia.activity.MoreListActivity;

public class MoreListScrollListener implements OnLoadMoreListener {
    final MoreListActivity activity;

    public MoreListScrollListener(MoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListScroll(int totalItemsLastIndex, int current_page,
                             int end_page) {
        if (totalItemsLastIndex < MoreListActivity.getPageNumber(activity)) {
            MoreListActivity.nextPageIndex(activity);
            MoreListActivity.showList(activity, "more");
        } else {
            MoreListActivity.getListView(activity).loadComplete();
        }
    }
}

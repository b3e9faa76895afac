/*
 * On a swipe-to-refresh gesture, resets the list to page index 0 and reloads in "refresh" mode,
 * which makes the result callbacks replace the shown items.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltavia.activity.MoreListActivity;

public class MoreListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MoreListActivity activity;

    public MoreListRefreshListener(MoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MoreListActivity.setPageIndex(activity, 0);
        MoreListActivity.showList(activity, "refresh");
    }
}

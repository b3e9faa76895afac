/*
 * Pull-to-refresh and load-more hooks for the search list, each re-running the search in the
 * matching mode.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.EachSearchActivity;
import com.meltavia.customView.xlistView.XListView;

public class EachSearchLoadListener implements XListView.XListViewListener {
	final EachSearchActivity activity;

	public EachSearchLoadListener(EachSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 0 and uses "refresh" mode, which the callbacks treat as
		// replace.
		EachSearchActivity.setPage(activity, 0);
		EachSearchActivity.search(activity, "refresh");
	}

	@Override
	public void onLoadMore() {
		EachSearchActivity.getBarLayout(activity).setVisibility(View.VISIBLE);
		// The page is advanced before searching so the request asks for the next page; the loading
		// bar is shown first.
		EachSearchActivity.nextPage(activity);
		EachSearchActivity.search(activity, "more");
	}
}

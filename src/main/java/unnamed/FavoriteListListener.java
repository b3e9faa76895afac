/*
 * Pull-to-refresh and load-more listener for the favorite-doctor XListView. Each gesture posts a
 * task to the activity's handler with a 2000 ms delay: FavoriteRefreshTask reloads from page 0,
 * and FavoriteLoadMoreTask fetches the next page.
 */
package unnamed;

import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.myView.XListView;

public class FavoriteListListener implements XListView.ListScrollListener {
    final FavoriteVerTwoActivity activity;

    public FavoriteListListener(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        FavoriteVerTwoActivity.getHandler(activity).postDelayed(new FavoriteRefreshTask(this), 2000L);
    }

    @Override
    public void onLoadMore() {
        FavoriteVerTwoActivity.getHandler(activity).postDelayed(new FavoriteLoadMoreTask(this), 2000L);
    }
}

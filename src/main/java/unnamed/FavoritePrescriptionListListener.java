/*
 * Pull-to-refresh and load-more listener for the favorite-prescription XListView. Each gesture
 * posts a task to the activity's handler with a 2000 ms delay: PrescriptionRefreshTask reloads
 * from page 0, and PrescriptionLoadMoreTask fetches the following page.
 */
package unnamed;

import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.myView.XListView;

public class FavoritePrescriptionListListener implements XListView.ListScrollListener {
    final FavoriteVerTwoActivity activity;

    public FavoritePrescriptionListListener(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        FavoriteVerTwoActivity.getHandler(activity).postDelayed(new PrescriptionRefreshTask(this), 2000L);
    }

    @Override
    public void onLoadMore() {
        FavoriteVerTwoActivity.getHandler(activity).postDelayed(new PrescriptionLoadMoreTask(this), 2000L);
    }
}

/*
 * Answers the list's refresh and load-more gestures by posting the matching runnable on the
 * activity's handler, where it runs two seconds later.
 */
package unnamed;

import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.myView.XListView;

public class FavoriteListListenerD implements XListView.ListScrollListener {
    final FavoriteVerTwoActivity activity;
    public FavoriteListListenerD(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        // The delay is 2000 ms, and the runnable runs on that handler's thread.
        FavoriteVerTwoActivity.getHandler(activity).postDelayed(new FavoriteRefreshRunnableD(this), 2000L);
    }

    @Override
    public void onLoadMore() {
        FavoriteVerTwoActivity.getHandler(activity).postDelayed(new FavoriteLoadMoreRunnableD(this), 2000L);
    }
}

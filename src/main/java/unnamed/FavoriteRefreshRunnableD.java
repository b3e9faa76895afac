/*
 * Reloads inspections from page 0, then closes the list's refresh and load-more indicators.
 */
package unnamed;

import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteRefreshRunnableD implements Runnable {
    final FavoriteListListenerD listener;

    FavoriteRefreshRunnableD(FavoriteListListenerD listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Resetting the page to 0 undoes the increments that FavoriteLoadMoreRunnableD made before
        // this reload.
        FavoriteVerTwoActivity.setInspectionPage(listener.activity, Integer.valueOf(0));
        FavoriteVerTwoActivity.loadInspections(listener.activity, "refresh");
        FavoriteVerTwoActivity.getInspectionList(listener.activity).stopRefresh();
        FavoriteVerTwoActivity.getInspectionList(listener.activity).stopLoadMore();
    }
}

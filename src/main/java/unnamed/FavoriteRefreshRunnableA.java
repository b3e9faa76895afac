/*
 * Reloads conditions from page 0, then closes the list's refresh and load-more indicators.
 */
package unnamed;

import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteRefreshRunnableA implements Runnable {
    final FavoriteListListenerA listener;

    FavoriteRefreshRunnableA(FavoriteListListenerA listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Resetting the page to 0 undoes the increments that FavoriteLoadMoreRunnableA made before
        // this reload.
        FavoriteVerTwoActivity.setConditionPage(listener.activity, Integer.valueOf(0));
        FavoriteVerTwoActivity.loadConditions(listener.activity, "refresh");
        FavoriteVerTwoActivity.getConditionList(listener.activity).stopRefresh();
        FavoriteVerTwoActivity.getConditionList(listener.activity).stopLoadMore();
    }
}

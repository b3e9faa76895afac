/*
 * Reloads drugs from page 0, then closes the list's refresh and load-more indicators.
 */
package unnamed;

import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteRefreshRunnableC implements Runnable {
    final FavoriteListListenerC listener;

    FavoriteRefreshRunnableC(FavoriteListListenerC listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Resetting the page to 0 undoes the increments that FavoriteLoadMoreRunnableC made before
        // this reload.
        FavoriteVerTwoActivity.setDrugPage(listener.activity, Integer.valueOf(0));
        FavoriteVerTwoActivity.loadDrugs(listener.activity, "refresh");
        FavoriteVerTwoActivity.getDrugList(listener.activity).stopRefresh();
        FavoriteVerTwoActivity.getDrugList(listener.activity).stopLoadMore();
    }
}

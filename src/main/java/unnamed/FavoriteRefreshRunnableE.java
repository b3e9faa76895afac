/*
 * Reloads surgeries from page 0, then closes the list's refresh and load-more indicators.
 */
package unnamed;

import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteRefreshRunnableE implements Runnable {
    final FavoriteListListenerE listener;

    FavoriteRefreshRunnableE(FavoriteListListenerE listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Resetting the page to 0 undoes any increments made to the surgery page before this
        // reload.
        FavoriteVerTwoActivity.setSurgeryPage(listener.activity, Integer.valueOf(0));
        FavoriteVerTwoActivity.loadSurgeries(listener.activity, "refresh");
        FavoriteVerTwoActivity.getSurgeryList(listener.activity).stopRefresh();
        FavoriteVerTwoActivity.getSurgeryList(listener.activity).stopLoadMore();
    }
}

/*
 * Reloads hospitals from page 0, then closes the list's refresh and load-more indicators.
 */
package unnamed;

import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteRefreshRunnableB implements Runnable {
    final FavoriteListListenerB listener;

    FavoriteRefreshRunnableB(FavoriteListListenerB listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Resetting the page to 0 undoes the increments that FavoriteLoadMoreRunnableB made before
        // this reload.
        FavoriteVerTwoActivity.setHospitalPage(listener.activity, Integer.valueOf(0));
        FavoriteVerTwoActivity.loadHospitals(listener.activity, "refresh");
        FavoriteVerTwoActivity.getHospitalList(listener.activity).stopRefresh();
        FavoriteVerTwoActivity.getHospitalList(listener.activity).stopLoadMore();
    }
}

/*
 * Refresh step for the favorite-doctor list. It resets the doctor page to 0, reloads in "refresh"
 * mode, then stops both list indicators.
 */
package unnamed;

import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteRefreshTask implements Runnable {
    final FavoriteListListener owner;

    FavoriteRefreshTask(FavoriteListListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FavoriteVerTwoActivity.setDoctorPage(owner.activity, Integer.valueOf(0));
        FavoriteVerTwoActivity.loadDoctors(owner.activity, "refresh");
        // Both indicators are stopped as soon as loadDoctors returns, not when its callback runs.
        FavoriteVerTwoActivity.getDoctorList(owner.activity).stopRefresh();
        FavoriteVerTwoActivity.getDoctorList(owner.activity).stopLoadMore();
    }
}

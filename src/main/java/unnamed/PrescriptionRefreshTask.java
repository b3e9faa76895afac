/*
 * Refresh step for the favorite-prescription list. It sets the prescription page back to 0,
 * reloads in "refresh" mode, then stops the refresh and load-more indicators.
 */
package unnamed;

import com.meltavia.activity.FavoriteVerTwoActivity;

class PrescriptionRefreshTask implements Runnable {
    final FavoritePrescriptionListListener owner;

    PrescriptionRefreshTask(FavoritePrescriptionListListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FavoriteVerTwoActivity.setPrescriptionPage(owner.activity, Integer.valueOf(0));
        FavoriteVerTwoActivity.loadPrescriptions(owner.activity, "refresh");

        // The indicators stop once loadPrescriptions returns, not when its callback runs.
        FavoriteVerTwoActivity.getPrescriptionList(owner.activity).stopRefresh();
        FavoriteVerTwoActivity.getPrescriptionList(owner.activity).stopLoadMore();
    }
}

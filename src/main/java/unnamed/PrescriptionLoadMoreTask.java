/*
 * Load-more step for the favorite-prescription list, posted by FavoritePrescriptionListListener.
 * While the activity's prescription list holds fewer items than the reported total, it advances
 * the prescription page by one and loads it in "more" mode. Otherwise it disables pull-to-load and
 * shows a no-more toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;

class PrescriptionLoadMoreTask implements Runnable {
    final FavoritePrescriptionListListener owner;

    PrescriptionLoadMoreTask(FavoritePrescriptionListListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Example: 8 held with a total of 20 loads the next page; 20 of 20 stops paging.
        if (FavoriteVerTwoActivity.getPrescriptions(owner.activity).size() < FavoriteVerTwoActivity.getPrescriptionTotal(owner.activity).intValue()) {
            FavoriteVerTwoActivity.getPrescriptionPage(owner.activity);
            FavoriteVerTwoActivity.setPrescriptionPage(owner.activity, Integer.valueOf(FavoriteVerTwoActivity.getPrescriptionPage(owner.activity).intValue() + 1));
            FavoriteVerTwoActivity.loadPrescriptions(owner.activity, "more");
        } else {
            FavoriteVerTwoActivity.getPrescriptionList(owner.activity).setPullLoadEnable(false);
            Toast.makeText(owner.activity.getApplicationContext(), R.string.no_more, Toast.LENGTH_LONG).show();
        }
    }
}

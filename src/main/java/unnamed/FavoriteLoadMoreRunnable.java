/*
 * Load-more step for the favorite-surgery list, run through an owner that exposes the activity.
 * While the activity's surgery list holds fewer items than the reported surgery total, it advances
 * the surgery page by one and loads it in "more" mode. Otherwise it turns off pull-to-load and
 * shows a no-more toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteLoadMoreRunnable implements Runnable {
    final FavoriteListListenerE owner;

    FavoriteLoadMoreRunnable(FavoriteListListenerE owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Example: 10 items held against a total of 25 loads the next page, while 25 of 25 ends
        // paging.
        if (FavoriteVerTwoActivity.getSurgeryItems(owner.activity).size() < FavoriteVerTwoActivity.getSurgeryTotal(owner.activity).intValue()) {
            FavoriteVerTwoActivity.getSurgeryPage(owner.activity);
            FavoriteVerTwoActivity.setSurgeryPage(owner.activity, Integer.valueOf(FavoriteVerTwoActivity.getSurgeryPage(owner.activity).intValue() + 1));
            FavoriteVerTwoActivity.loadSurgeries(owner.activity, "more");
        } else {
            FavoriteVerTwoActivity.getSurgeryList(owner.activity).setPullLoadEnable(false);
            Toast.makeText(owner.activity.getApplicationContext(), R.string.no_more, Toast.LENGTH_LONG).show();
        }
    }
}

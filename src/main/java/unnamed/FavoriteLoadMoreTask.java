/*
 * Load-more step for the favorite-doctor list, posted by FavoriteListListener. When the activity's
 * doctor list is shorter than the reported doctor total, it increments the doctor page and loads
 * it in "more" mode. Otherwise it disables pull-to-load and shows a no-more toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteLoadMoreTask implements Runnable {
    final FavoriteListListener owner;

    FavoriteLoadMoreTask(FavoriteListListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Example: 10 doctors held with a total of 12 moves from page 0 to page 1; 12 of 12 stops
        // paging.
        if (FavoriteVerTwoActivity.getDoctors(owner.activity).size() < FavoriteVerTwoActivity.getDoctorTotal(owner.activity).intValue()) {
            FavoriteVerTwoActivity.getDoctorPage(owner.activity);
            FavoriteVerTwoActivity.setDoctorPage(owner.activity, Integer.valueOf(FavoriteVerTwoActivity.getDoctorPage(owner.activity).intValue() + 1));
            FavoriteVerTwoActivity.loadDoctors(owner.activity, "more");
        } else {
            FavoriteVerTwoActivity.getDoctorList(owner.activity).setPullLoadEnable(false);
            Toast.makeText(owner.activity.getApplicationContext(), R.string.no_more, Toast.LENGTH_LONG).show();
        }
    }
}

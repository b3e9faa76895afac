/*
 * Handles the reply to an add-favorite request from the prescription detail page. On success it
 * marks the page as favorited, lets the page refresh its favorite display and shows a centred
 * toast. On failure it swaps in the no-network page.
 */
package unnamed;

import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Favorite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for saving a favorite. Failure replaces parent_lin with the no-network page.
 */
public class PrescriptionFavoriteAddCallback implements Callback<Favorite> {
    final PrescriptionShowPicVer150Activity activity;

    public PrescriptionFavoriteAddCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Favorite favorite, Response response) {
        // Delegates to the public onFavoriteSaved, so the same page update can also be run without
        // a network reply.
        onFavoriteSaved(favorite, response);
    }

    @Override
    public void failure(RetrofitError error) {
        // parent_lin must be a RelativeLayout or the cast throws; the favorite flag is left
        // unchanged on this path.
        RelativeLayout parentLin = (RelativeLayout) this.activity.findViewById(R.id.parent_lin);
        CommonUtils.showNoNetworkPage(this.activity.getApplicationContext(), parentLin);
    }

    public void onFavoriteSaved(Favorite favorite, Response response) {
        // The flag is set before checkFavorite runs.
        PrescriptionShowPicVer150Activity.setFavorite(this.activity, true);
        PrescriptionShowPicVer150Activity.checkFavorite(this.activity);
        Toast toast = Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.favor_success), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

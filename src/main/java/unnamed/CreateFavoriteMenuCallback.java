/*
 * Handles the reply to adding the older prescription page's favourite from its menu. On success it
 * sets the page's flag, runs a new favourite check through the page for the same menu item and
 * shows a success toast. On failure it only shows the failure toast, and the flag and the item
 * stay as they were.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.Favorite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older prescription page's favourite menu item, add: the page's flag turns on and a fresh
 * check recolours the item.
 */
public class CreateFavoriteMenuCallback implements Callback<Favorite> {

    final PrescriptionShowPicOldActivity activity;
    final Context context;
    final MenuItem favoriteItem;

    public CreateFavoriteMenuCallback(PrescriptionShowPicOldActivity activity, Context context, MenuItem favoriteItem) {
        this.activity = activity;
        this.context = context;
        this.favoriteItem = favoriteItem;
    }

    @Override
    public void success(Favorite favorite, Response response) {
        // The flag is set first, so it is already on while the check for the item runs.
        PrescriptionShowPicOldActivity.setFavorite(activity, true);
        PrescriptionShowPicOldActivity.checkFavoriteFromMenu(activity, context, favoriteItem);
        Toast.makeText(activity.getApplicationContext(), R.string.favor_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.favorite_failed, Toast.LENGTH_SHORT).show();
    }
}

package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionUerCommentActivity;
import com.meltavia.domain.Favorite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The rating screen's favourite menu item, add (the screen calls it CreateFavoriteMenuCallback; that
 * name belongs to the older prescription page's callback): the screen's flag turns on and a fresh
 * check recolours the item.
 */
public class UserCommentCreateFavoriteMenuCallback implements Callback<Favorite> {

    final PrescriptionUerCommentActivity activity;
    final Context context;
    final MenuItem favoriteItem;

    public UserCommentCreateFavoriteMenuCallback(PrescriptionUerCommentActivity activity, Context context, MenuItem favoriteItem) {
        this.activity = activity;
        this.context = context;
        this.favoriteItem = favoriteItem;
    }

    @Override
    public void success(Favorite favorite, Response response) {
        PrescriptionUerCommentActivity.setFavorite(activity, true);
        PrescriptionUerCommentActivity.checkFavoriteFromMenu(activity, context, favoriteItem);
        Toast.makeText(activity.getApplicationContext(), R.string.favor_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.favorite_failed, Toast.LENGTH_SHORT).show();
    }
}

package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionUerCommentActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The rating screen's favourite menu item, remove (the screen calls it DeleteFavoriteMenuCallback;
 * that name belongs to the newer prescription page's callback): the screen's flag turns off and a
 * fresh check recolours the item.
 */
public class UserCommentDeleteFavoriteMenuCallback implements Callback<ApiResult> {

    final PrescriptionUerCommentActivity activity;
    final Context context;
    final MenuItem favoriteItem;

    public UserCommentDeleteFavoriteMenuCallback(PrescriptionUerCommentActivity activity, Context context, MenuItem favoriteItem) {
        this.activity = activity;
        this.context = context;
        this.favoriteItem = favoriteItem;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        PrescriptionUerCommentActivity.setFavorite(activity, false);
        PrescriptionUerCommentActivity.checkFavoriteFromMenu(activity, context, favoriteItem);
        Toast.makeText(activity.getApplicationContext(), R.string.delete_favor_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.favorite_failed, Toast.LENGTH_SHORT).show();
    }
}

package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older prescription page's favourite menu item, remove (the page calls it
 * DeleteFavoriteMenuCallback; that name belongs to the newer page's callback): the page's flag
 * turns off and a fresh check recolours the item.
 */
public class OldPrescriptionDeleteFavoriteMenuCallback implements Callback<ApiResult> {

    final PrescriptionShowPicOldActivity activity;
    final Context context;
    final MenuItem favoriteItem;

    public OldPrescriptionDeleteFavoriteMenuCallback(PrescriptionShowPicOldActivity activity, Context context, MenuItem favoriteItem) {
        this.activity = activity;
        this.context = context;
        this.favoriteItem = favoriteItem;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        PrescriptionShowPicOldActivity.setFavorite(activity, false);
        PrescriptionShowPicOldActivity.checkFavoriteFromMenu(activity, context, favoriteItem);
        Toast.makeText(activity.getApplicationContext(), R.string.delete_favor_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.favorite_failed, Toast.LENGTH_SHORT).show();
    }
}

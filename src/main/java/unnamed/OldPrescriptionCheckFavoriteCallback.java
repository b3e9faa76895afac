package unnamed;

import android.content.Context;
import android.view.MenuItem;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older prescription page's favourite check (the page calls it CheckFavoriteCallback; that
 * name belongs to the inspection page's callback): sets the page's favourite flag and colours the
 * heart menu item, green for a favourite, white otherwise.
 */
public class OldPrescriptionCheckFavoriteCallback implements Callback<ApiResult> {

    final PrescriptionShowPicOldActivity activity;
    final MenuItem favoriteItem;
    final Context context;

    public OldPrescriptionCheckFavoriteCallback(PrescriptionShowPicOldActivity activity, MenuItem favoriteItem, Context context) {
        this.activity = activity;
        this.favoriteItem = favoriteItem;
        this.context = context;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        if (apiResult.getResult().equals("true")) {
            PrescriptionShowPicOldActivity.setFavorite(activity, true);
            favoriteItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_heart).colorRes(R.color.green).sizeRes(R.dimen.text_large));
        } else {
            PrescriptionShowPicOldActivity.setFavorite(activity, false);
            favoriteItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_heart).colorRes(R.color.white).sizeRes(R.dimen.text_large));
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        PrescriptionShowPicOldActivity.setFavorite(activity, false);
        favoriteItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_heart).colorRes(R.color.white).sizeRes(R.dimen.text_large));
    }
}

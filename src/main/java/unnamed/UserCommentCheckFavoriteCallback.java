/*
 * Retrofit callback for the favourite check on PrescriptionUerCommentActivity. It writes the
 * outcome into the activity's static favourite flag and redraws the given menu item as a large
 * heart icon. Every path sets the flag and the icon colour together, so the two agree once the
 * call returns. A failed call is handled like a reply of not a favourite.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.meltavia.R;
import com.meltavia.activity.PrescriptionUerCommentActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The rating screen's favourite check: sets the screen's favourite flag and colours the heart menu
 * item, green for a favourite, white otherwise.
 */
public class UserCommentCheckFavoriteCallback implements Callback<ApiResult> {

    final PrescriptionUerCommentActivity activity;
    final MenuItem favoriteItem;
    /**
     * Context used only to build the icon drawables. It is passed in separately from the activity.
     */
    final Context context;

    public UserCommentCheckFavoriteCallback(PrescriptionUerCommentActivity activity, MenuItem favoriteItem, Context context) {
        this.activity = activity;
        this.favoriteItem = favoriteItem;
        this.context = context;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        // Only the exact string "true" counts as a favourite; any other text, such as "TRUE" or
        // "1", takes the white branch. A null result throws NullPointerException here.
        if (apiResult.getResult().equals("true")) {
            PrescriptionUerCommentActivity.setFavorite(activity, true);
            favoriteItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_heart).colorRes(R.color.green).sizeRes(R.dimen.text_large));
        } else {
            PrescriptionUerCommentActivity.setFavorite(activity, false);
            favoriteItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_heart).colorRes(R.color.white).sizeRes(R.dimen.text_large));
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // On a network or server error the flag is cleared and the heart is white, so the screen
        // looks exactly as it does for a non-favourite.
        PrescriptionUerCommentActivity.setFavorite(activity, false);
        favoriteItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_heart).colorRes(R.color.white).sizeRes(R.dimen.text_large));
    }
}

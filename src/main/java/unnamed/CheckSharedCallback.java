/*
 * Receives the reply to a share-status query and mirrors it in two places: the activity's shared
 * flag and the colour of the share menu icon. A result string equal to "true" sets the flag and
 * paints the icon green. Any other result, and any network or HTTP failure, clears the flag and
 * paints the icon white. The icon is rebuilt on each call at the same size, so only its colour
 * shows the state.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.ApiResult;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CheckSharedCallback implements Callback<ApiResult> {

    final PrescriptionShowPicVer150Activity activity;
    final MenuItem shareMenuItem;
    final Context context;

    public CheckSharedCallback(PrescriptionShowPicVer150Activity activity, MenuItem shareMenuItem, Context context) {
        this.activity = activity;
        this.shareMenuItem = shareMenuItem;
        this.context = context;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        handleSuccess(apiResult, response);
    }

    public void handleSuccess(ApiResult apiResult, Response response) {
        // The comparison is on the exact string, so "TRUE" or " true" fall to the not-shared
        // branch. A null result throws here, because equals is called on it.
        if (apiResult.getResult().equals("true")) {
            PrescriptionShowPicVer150Activity.setShared(this.activity, true);
            shareMenuItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_share)
                    .colorRes(R.color.green)
                    .sizeRes(R.dimen.text_large));
        } else {
            PrescriptionShowPicVer150Activity.setShared(this.activity, false);
            shareMenuItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_share)
                    .colorRes(R.color.white)
                    .sizeRes(R.dimen.text_large));
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        PrescriptionShowPicVer150Activity.setShared(activity, false);
        shareMenuItem.setIcon(new IconDrawable(this.context,
                Iconify.IconValue.fa_share)
                .colorRes(R.color.white)
                .sizeRes(R.dimen.text_large));
    }
}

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
 * The older prescription page's shared check (the page calls it CheckSharedCallback; that name
 * belongs to the newer page's callback): sets the page's shared flag and colours the share menu
 * item, green when shared, white otherwise.
 */
public class OldPrescriptionCheckSharedCallback implements Callback<ApiResult> {

    final PrescriptionShowPicOldActivity activity;
    final MenuItem shareItem;
    final Context context;

    public OldPrescriptionCheckSharedCallback(PrescriptionShowPicOldActivity activity, MenuItem shareItem, Context context) {
        this.activity = activity;
        this.shareItem = shareItem;
        this.context = context;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        if (apiResult.getResult().equals("true")) {
            PrescriptionShowPicOldActivity.setSharedFlag(activity, true);
            shareItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_share).colorRes(R.color.green).sizeRes(R.dimen.text_large));
        } else {
            PrescriptionShowPicOldActivity.setSharedFlag(activity, false);
            shareItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_share).colorRes(R.color.white).sizeRes(R.dimen.text_large));
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        PrescriptionShowPicOldActivity.setSharedFlag(activity, false);
        shareItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_share).colorRes(R.color.white).sizeRes(R.dimen.text_large));
    }
}

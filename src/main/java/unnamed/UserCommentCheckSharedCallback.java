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
 * The rating screen's shared check (the screen calls it CheckSharedCallback; that name belongs to
 * the newer prescription page's callback): sets the screen's shared flag and colours the share menu
 * item, green when shared, white otherwise.
 */
public class UserCommentCheckSharedCallback implements Callback<ApiResult> {

    final PrescriptionUerCommentActivity activity;
    final MenuItem shareItem;
    final Context context;

    public UserCommentCheckSharedCallback(PrescriptionUerCommentActivity activity, MenuItem shareItem, Context context) {
        this.activity = activity;
        this.shareItem = shareItem;
        this.context = context;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        if (apiResult.getResult().equals("true")) {
            PrescriptionUerCommentActivity.setSharedFlag(activity, true);
            shareItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_share).colorRes(R.color.green).sizeRes(R.dimen.text_large));
        } else {
            PrescriptionUerCommentActivity.setSharedFlag(activity, false);
            shareItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_share).colorRes(R.color.white).sizeRes(R.dimen.text_large));
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        PrescriptionUerCommentActivity.setSharedFlag(activity, false);
        shareItem.setIcon(new IconDrawable(context, Iconify.IconValue.fa_share).colorRes(R.color.white).sizeRes(R.dimen.text_large));
    }
}

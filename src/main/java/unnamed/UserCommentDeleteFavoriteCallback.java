package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionUerCommentActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The rating screen's favourite button, remove (the screen calls it DeleteFavoriteCallback; that name
 * belongs to the favourite manager's callback): the screen's flag turns off.
 */
public class UserCommentDeleteFavoriteCallback implements Callback<ApiResult> {

    final PrescriptionUerCommentActivity activity;

    public UserCommentDeleteFavoriteCallback(PrescriptionUerCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        PrescriptionUerCommentActivity.setFavorite(activity, false);
        Toast.makeText(activity.getApplicationContext(), R.string.delete_favor_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.favorite_failed, Toast.LENGTH_SHORT).show();
    }
}

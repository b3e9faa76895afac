package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older prescription page's favourite button, remove (the page calls it
 * DeleteFavoriteCallback; that name belongs to the favourite manager's callback): the page's flag
 * turns off and the button offers to add it again.
 */
public class OldPrescriptionDeleteFavoriteCallback implements Callback<ApiResult> {

    final PrescriptionShowPicOldActivity activity;

    public OldPrescriptionDeleteFavoriteCallback(PrescriptionShowPicOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        PrescriptionShowPicOldActivity.setFavorite(activity, false);
        PrescriptionShowPicOldActivity.getFavButton(activity).setText(R.string.favorite_add);
        Toast.makeText(activity.getApplicationContext(), R.string.delete_favor_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.favorite_failed, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles the remove-favourite reply for DoctorShowActivity, as the counterpart of the add
 * callback. Only a result of exactly "Ok" returns the heart to the outline image and clears the
 * favourite flag, so the next tap adds the favourite again.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.DoctorShowActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older doctor page's remove-favourite result.
 */
public class DoctorShowDeleteFavoriteCallback implements Callback<ApiResult> {
    private final DoctorShowActivity activity;

    public DoctorShowDeleteFavoriteCallback(DoctorShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiResult o, Response response) {
        // Any other result, including a different case such as "OK", counts as failure and leaves
        // the heart and flag unchanged.
        if (o.getResult().equals("Ok")) {
            DoctorShowActivity.getFavoriteImage(activity).setImageResource(R.drawable.like);
            DoctorShowActivity.setFavorite(activity, false);
            Toast.makeText(activity.getApplicationContext(), R.string.delete_favor_success, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.favorite_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.favorite_failed, Toast.LENGTH_LONG).show();
    }
}

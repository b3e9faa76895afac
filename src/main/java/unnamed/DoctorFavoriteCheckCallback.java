/*
 * Applies the favourite check answer to DoctorShowActivity. It sets the heart image and the
 * favourite flag, makes the heart visible, and only then attaches the listener that adds or
 * removes the favourite with referenceId. On failure this callback attaches no listener, so the
 * heart does nothing when tapped.
 */
package unnamed;

import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.DoctorShowActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows whether the doctor is a favourite ("true") and lets the heart add or remove it.
 */
public class DoctorFavoriteCheckCallback implements Callback<ApiResult> {
    final DoctorShowActivity activity;
    final String referenceId;

    /**
     * Its code names it FavoriteCheckCallback, the name of FavoriteManager's callback.
     */
    public DoctorFavoriteCheckCallback(DoctorShowActivity activity, String referenceId) {
        this.activity = activity;
        this.referenceId = referenceId;
    }

    @Override
    public void success(ApiResult o, Response response) {
        // Any result other than the exact string "true" counts as not a favourite.
        if (o.getResult().equals("true")) {
            DoctorShowActivity.getFavoriteImage(activity).setImageResource(R.drawable.love);
            DoctorShowActivity.setFavorite(activity, true);
        } else {
            DoctorShowActivity.setFavorite(activity, false);
            DoctorShowActivity.getFavoriteImage(activity).setImageResource(R.drawable.like);
        }
        DoctorShowActivity.getFavoriteImage(activity).setVisibility(View.VISIBLE);
        DoctorShowActivity.getFavoriteLayout(activity).setOnClickListener(new DoctorFavoriteClickListener(this));
    }

    @Override
    public void failure(RetrofitError retrofitError) {
    }
}

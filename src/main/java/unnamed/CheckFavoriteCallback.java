/*
 * Handles the answer to the favourite check of an inspection page. The result string sets the
 * page's favourite flag and the heart image, and then the heart is made visible. The heart's
 * button is then given a click listener that receives this callback, so it can reach the activity,
 * referenceId and title. A failed check leaves the heart and its button untouched.
 */
package unnamed;

import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.InspectionShowActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows whether the inspection is a favourite ("true") and lets the heart add or remove it.
 */
public class CheckFavoriteCallback implements Callback<ApiResult> {
    final InspectionShowActivity activity;
    final String referenceId;
    final String title;

    public CheckFavoriteCallback(InspectionShowActivity activity, String referenceId, String title) {
        this.activity = activity;
        this.referenceId = referenceId;
        this.title = title;
    }

    @Override
    public void success(ApiResult o, Response response) {
        // Only the exact string "true" counts as a favourite, and any other result shows the empty
        // heart. Because equals is called on the result, a null result would throw here.
        if (o.getResult().equals("true")) {
            InspectionShowActivity.getFavoriteImage(activity).setImageResource(R.drawable.love);
            InspectionShowActivity.setFavorite(activity, true);
        } else {
            InspectionShowActivity.setFavorite(activity, false);
            InspectionShowActivity.getFavoriteImage(activity).setImageResource(R.drawable.like);
        }
        InspectionShowActivity.getFavoriteImage(activity).setVisibility(View.VISIBLE);
        // The button gets its listener only after a check has succeeded. Until then, clicks on it
        // are not handled by this code.
        InspectionShowActivity.getFavoriteButton(activity).setOnClickListener(new InspectionShowFavoriteClickListener(this));
    }

    @Override
    public void failure(RetrofitError retrofitError) {
    }
}

/*
 * Remove-favourite result of the older inspection page. An "Ok" result switches the heart back to
 * the like drawable, clears the favourite flag and shows a confirmation. Any other result or a
 * network failure shows favorite_failed with nothing changed.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.InspectionShowActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older inspection page's remove-favourite result (its code names it DeleteFavoriteCallback,
 * the name of FavoriteManager's callback).
 */
public class InspectionFavoriteDeleteCallback implements Callback<ApiResult> {
    private final InspectionShowActivity activity;

    public InspectionFavoriteDeleteCallback(InspectionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiResult o, Response response) {
        // Only the exact, case-sensitive "Ok" counts as removed; "OK" or any other text takes the
        // failure toast.
        if (o.getResult().equals("Ok")) {
            InspectionShowActivity.getFavoriteImage(activity).setImageResource(R.drawable.like);
            // Clearing the flag makes the next heart tap call createFavoriteOf.
            InspectionShowActivity.setFavorite(activity, false);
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

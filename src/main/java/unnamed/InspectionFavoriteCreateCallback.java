/*
 * Add-favourite result of the older inspection page. A non-null Favorite switches the heart to the
 * love drawable, sets the activity's favourite flag and shows a success toast. A null body or a
 * network failure shows favorite_failed and leaves the image and flag as they were.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.InspectionShowActivity;
import com.meltavia.domain.Favorite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older inspection page's add-favourite result (its code names it CreateFavoriteCallback,
 * the name of FavoriteManager's callback).
 */
public class InspectionFavoriteCreateCallback implements Callback<Favorite> {
    private final InspectionShowActivity activity;

    public InspectionFavoriteCreateCallback(InspectionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Favorite o, Response response) {
        if (o != null) {
            InspectionShowActivity.getFavoriteImage(activity).setImageResource(R.drawable.love);
            // InspectionShowFavoriteClickListener reads this flag, so the next heart tap deletes
            // instead of creating.
            InspectionShowActivity.setFavorite(activity, true);
            Toast.makeText(activity.getApplicationContext(), R.string.favor_success, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.favorite_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.favorite_failed, Toast.LENGTH_LONG).show();
    }
}

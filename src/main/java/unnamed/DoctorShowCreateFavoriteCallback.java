/*
 * Handles the add-favourite reply for DoctorShowActivity. A non-null Favorite switches the heart
 * to the filled image and sets the favourite flag that the heart's click listener checks. A null
 * body or a failure leaves both unchanged and shows the failure toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.DoctorShowActivity;
import com.meltavia.domain.Favorite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older doctor page's add-favourite result.
 */
public class DoctorShowCreateFavoriteCallback implements Callback<Favorite> {
    private final DoctorShowActivity activity;

    public DoctorShowCreateFavoriteCallback(DoctorShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Favorite o, Response response) {
        if (o != null) {
            // The image and the flag change together, so the next tap on the heart removes the
            // favourite instead of adding it.
            DoctorShowActivity.getFavoriteImage(activity).setImageResource(R.drawable.love);
            DoctorShowActivity.setFavorite(activity, true);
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

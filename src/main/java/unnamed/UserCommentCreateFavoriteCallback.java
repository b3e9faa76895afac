package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionUerCommentActivity;
import com.meltavia.domain.Favorite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The rating screen's favourite button, add (the screen calls it CreateFavoriteCallback; that name
 * belongs to the favourite manager's callback): the screen's flag turns on.
 */
public class UserCommentCreateFavoriteCallback implements Callback<Favorite> {

    final PrescriptionUerCommentActivity activity;

    public UserCommentCreateFavoriteCallback(PrescriptionUerCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Favorite favorite, Response response) {
        PrescriptionUerCommentActivity.setFavorite(activity, true);
        Toast.makeText(activity.getApplicationContext(), R.string.favor_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.favorite_failed, Toast.LENGTH_SHORT).show();
    }
}

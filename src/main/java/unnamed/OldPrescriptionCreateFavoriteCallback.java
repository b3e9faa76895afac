package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.Favorite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older prescription page's favourite button, add (the page calls it CreateFavoriteCallback;
 * that name belongs to the favourite manager's callback): the page's flag turns on and the button
 * offers to remove it.
 */
public class OldPrescriptionCreateFavoriteCallback implements Callback<Favorite> {

    final PrescriptionShowPicOldActivity activity;

    public OldPrescriptionCreateFavoriteCallback(PrescriptionShowPicOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Favorite favorite, Response response) {
        PrescriptionShowPicOldActivity.setFavorite(activity, true);
        PrescriptionShowPicOldActivity.getFavButton(activity).setText(R.string.favor_prescription_cancle);
        Toast.makeText(activity.getApplicationContext(), R.string.favor_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.favorite_failed, Toast.LENGTH_SHORT).show();
    }
}

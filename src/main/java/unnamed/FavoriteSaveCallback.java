/*
 * Handles the reply to a favorite save. A non-null result marks the hospital favorited, shows the
 * love icon and a success toast. A null result only shows a failure toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.HospitalBasicActivity;
import com.meltavia.domain.Favorite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteSaveCallback implements Callback {
	final HospitalBasicActivity activity;

	public FavoriteSaveCallback(HospitalBasicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void success(Object o, Response response) {
		onFavoriteSaved((Favorite) o, response);
	}

	public void onFavoriteSaved(Favorite favorite, Response response) {
		// Re-enabling before the null check undoes the click listener's disable, whichever branch
		// follows.
		HospitalBasicActivity.getFavoriteButton(activity).setEnabled(true);
        if (favorite != null) {
        	HospitalBasicActivity.getFavoriteIcon(activity).setImageResource(R.drawable.love);
        	HospitalBasicActivity.setFavorited(activity, true);
			Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
        } else {
			Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
        }
	}

	/**
	 * A request error re-enables the button and shows a toast. The favorited flag and icon keep their state.
	 */
	public void failure(RetrofitError error) {
		HospitalBasicActivity.getFavoriteButton(activity).setEnabled(true);
		Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
	}
}

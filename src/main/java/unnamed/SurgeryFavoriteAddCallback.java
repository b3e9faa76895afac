package unnamed;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.SurgeryDetailShowActivity;
import com.meltavia.domain.Favorite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Receives the result of adding a favorite on the surgery detail screen.
 */
public class SurgeryFavoriteAddCallback implements Callback {
	final SurgeryDetailShowActivity activity;

	public SurgeryFavoriteAddCallback(SurgeryDetailShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object result, Response rawResponse) {
		handleFavorite((Favorite) result, rawResponse);

	}

	@Override
	public void failure(RetrofitError error) {
		SurgeryDetailShowActivity.getFavoriteButton(activity).setEnabled(true);
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
		CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);

	}

	public void handleFavorite(Favorite favorite, Response rawResponse) {
		// The button is re-enabled before the result is checked. Only a non-null Favorite sets the
		// filled icon and the favorite flag. A null result shows the fail toast.
		SurgeryDetailShowActivity.getFavoriteButton(activity).setEnabled(true);
		if (favorite != null) {
			SurgeryDetailShowActivity.getFavoriteImage(activity).setImageResource(R.drawable.love);
			SurgeryDetailShowActivity.setFavorite(activity, true);
			Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
		}

	}

}

/*
 * Applies the server's favourite status for a surgery detail page to SurgeryDetailShowActivity. On
 * success, it sets the activity's favourite flag and heart image, makes the image visible and only
 * then wires the favourite button. On failure, it replaces the layout with the no-network page.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.activity.SurgeryDetailShowActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteStatusCallback implements Callback {
	final SurgeryDetailShowActivity activity;
	/**
	 * Id carried through to the button's SurgeryFavoriteClickListener via this callback.
	 */
	final String favoriteId;

	public FavoriteStatusCallback(SurgeryDetailShowActivity activity, String favoriteId) {
		this.activity = activity;
		this.favoriteId = favoriteId;
	}

	@Override
	public void success(Object result, Response rawResponse) {
		handleFavoriteStatus((ApiResult) result, rawResponse);

	}

	@Override
	public void failure(RetrofitError error) {
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
		CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);

	}

	public void handleFavoriteStatus(ApiResult result, Response rawResponse) {
		// The comparison is exact and case-sensitive. "true" marks a favourite, while "True",
		// "false" or any other text takes the else branch.
		if (result.getResult().equals("true")) {

			SurgeryDetailShowActivity.getFavoriteImage(activity).setImageResource(R.drawable.love);
			SurgeryDetailShowActivity.setFavorite(activity, true);
		} else {
			SurgeryDetailShowActivity.setFavorite(activity, false);
			SurgeryDetailShowActivity.getFavoriteImage(activity).setImageResource(R.drawable.like);
		}
		SurgeryDetailShowActivity.getFavoriteImage(activity).setVisibility(ImageView.VISIBLE);
		// The button gets this listener only after a status arrives, and the listener is handed
		// this callback, whose activity and favoriteId fields are package-visible.
		SurgeryDetailShowActivity.getFavoriteButton(activity).setOnClickListener(new SurgeryFavoriteClickListener(this));
	}

}

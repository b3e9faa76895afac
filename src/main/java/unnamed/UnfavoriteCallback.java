/*
 * Handles the reply to removing a surgery favourite. Both paths re-enable the favourite button.
 * Success with "Ok" switches the image to the unfilled heart and clears the activity's favourite
 * flag.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.SurgeryDetailShowActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UnfavoriteCallback implements Callback {
	final SurgeryDetailShowActivity activity;

	public UnfavoriteCallback(SurgeryDetailShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object result, Response rawResponse) {
		handleUnfavorite((ApiResult) result, rawResponse);

	}

	@Override
	public void failure(RetrofitError error) {
		// The button is re-enabled first, so a failed request can be retried before the no-network
		// page is shown.
		SurgeryDetailShowActivity.getFavoriteButton(activity).setEnabled(true);
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
		CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
	}

	public void handleUnfavorite(ApiResult result, Response rawResponse) {
		SurgeryDetailShowActivity.getFavoriteButton(activity).setEnabled(true);
		// Only the exact text "Ok" counts as success. "OK" or "ok" shows the fail toast and leaves
		// the favourite state unchanged.
		if (result.getResult().equals("Ok")) {
			SurgeryDetailShowActivity.getFavoriteImage(activity).setImageResource(R.drawable.like);
			SurgeryDetailShowActivity.setFavorite(activity, false);
			Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
		}

	}

}

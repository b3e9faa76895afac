/*
 * Retrofit callback for a favorite update. An "Ok" result reloads the condition favorites and
 * shows a success toast, any other result shows a fail toast, and a network failure shows the
 * no-network page.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteUpdateCallback implements Callback {
	final FavoriteVerTwoActivity activity;

	public FavoriteUpdateCallback(FavoriteVerTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object o, Response response) {
		handleResult((ApiResult) o, response);
	}

	@Override
	public void failure(RetrofitError error) {
		// The failure page goes into the view with id layout, cast to LinearLayout here rather
		// than the FrameLayout the search callbacks use.
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
		CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
	}

	public void handleResult(ApiResult result, Response response) {
		// Only the exact, case-sensitive string "Ok" counts as success.
		if (result.getResult().equals("Ok")) {
			FavoriteVerTwoActivity.loadConditions(activity, "refresh");
			Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
		}
	}
}

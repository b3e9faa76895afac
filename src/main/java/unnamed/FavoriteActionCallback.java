/*
 * Retrofit callback for a favorite action on the favorites screen. An "Ok" result reloads the
 * doctor favorites and shows a success toast; any other result, or a network failure, shows a fail
 * toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteActionCallback implements Callback {
	final FavoriteVerTwoActivity activity;

	public FavoriteActionCallback(FavoriteVerTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object o, Response response) {
		handleResult((ApiResult) o, response);
	}

	@Override
	public void failure(RetrofitError error) {
		Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
	}

	public void handleResult(ApiResult result, Response response) {
		// The match is case-sensitive: only the exact string "Ok" counts as success.
		if (result.getResult().equals("Ok")) {
			// The doctor list reloads in refresh mode, so it is rebuilt from the server instead of
			// appended to.
			FavoriteVerTwoActivity.loadDoctors(activity, "refresh");
			Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
		}
	}
}

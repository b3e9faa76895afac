/*
 * Retrofit callback for removing a favorite. Any response body counts as success: a short toast is
 * shown and the prescription favorites reload in refresh mode, while a network failure shows the
 * no-network page.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteRemoveCallback implements Callback {
	final FavoriteVerTwoActivity activity;

	public FavoriteRemoveCallback(FavoriteVerTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object o, Response response) {
		handleSuccess((ApiResult) o, response);
	}

	@Override
	public void failure(RetrofitError error) {
		// The failure page goes into the view with id parent_lin, cast to RelativeLayout.
		RelativeLayout layout = (RelativeLayout) activity
				.findViewById(R.id.parent_lin);
		CommonUtils.showNoNetworkPage(activity.getApplicationContext(),
				layout);
	}

	/**
	 * Unlike the other favorite callbacks, the returned result value is never inspected here.
	 */
	public void handleSuccess(ApiResult result, Response response) {
		Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.success), Toast.LENGTH_SHORT)
				.show();
		FavoriteVerTwoActivity.loadPrescriptions(activity, "refresh");
	}
}

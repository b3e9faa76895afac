/*
 * Checks whether the mobile number given for a reset is registered. The exact result "false" shows
 * a not-registered toast, any other result is silent, and a request error shows the no-network
 * page.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.ForgotPwdActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MobileCheckCallback implements Callback {
	final ForgotPwdActivity activity;

	public MobileCheckCallback(ForgotPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void success(Object o, Response response) {
		onMobileCheckResult((ApiResult) o, response);
	}

	public void onMobileCheckResult(ApiResult apiResult, Response response) {
		// The result string must be non-null, since equals is called on it.
		if (apiResult.getResult().equals("false")) {
			Toast.makeText(activity, R.string.verification_mobile_unregest, Toast.LENGTH_SHORT).show();
		}
	}

	public void failure(RetrofitError error) {
		LinearLayout mRelativeLayout = (LinearLayout)activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), mRelativeLayout);
	}
}

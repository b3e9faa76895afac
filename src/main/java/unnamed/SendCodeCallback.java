/*
 * Handles the reply to a verification-code request on the forgot-password screen. A result of "2"
 * shows a sent toast. The result "4085" and request errors both stop the countdown and restore the
 * code button to green and enabled, then show a limit toast or the no-network page. Any other
 * result changes nothing, so the countdown keeps running.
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

public class SendCodeCallback implements Callback {
	final ForgotPwdActivity activity;

	public SendCodeCallback(ForgotPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void success(Object o, Response response) {
		onSendCodeResult((ApiResult) o, response);
	}

	public void onSendCodeResult(ApiResult apiResult, Response response) {
		if (apiResult.getResult().equals("2")) {
			Toast.makeText(activity, R.string.verification_code_sent, Toast.LENGTH_SHORT).show();
		} else if (apiResult.getResult().equals("4085")) { // error code: one mobile's limit
			// Cancelling first stops later ticks, which would otherwise grey the button again and
			// overwrite the restored label.
			ForgotPwdActivity.getCountDownTimer(activity).cancel();
			ForgotPwdActivity.getCodeButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.green));
			ForgotPwdActivity.getCodeButton(activity).setText(activity.getString(R.string.verification_code_get));
			ForgotPwdActivity.getCodeButton(activity).setEnabled(true);
			Toast.makeText(activity, R.string.verification_code_limit, Toast.LENGTH_SHORT).show();
		}
	}

	public void failure(RetrofitError error) {
		// This is the same reset as the limit branch, and it matches what
		// CodeCountDownTimer.onFinish does when the countdown ends normally.
		ForgotPwdActivity.getCountDownTimer(activity).cancel();
		ForgotPwdActivity.getCodeButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.green));
		ForgotPwdActivity.getCodeButton(activity).setText(activity.getString(R.string.verification_code_get));
		ForgotPwdActivity.getCodeButton(activity).setEnabled(true);

		LinearLayout mRelativeLayout = (LinearLayout)activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), mRelativeLayout);
	}
}

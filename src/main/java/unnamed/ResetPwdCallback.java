/*
 * Finishes a password reset. Every outcome re-enables the sign-up button and dismisses the
 * progress dialog first. A non-null result then opens sign-in, a null one shows a failure toast,
 * and a request error shows the no-network page.
 */
package unnamed;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.ForgotPwdActivity;
import com.meltavia.activity.UserSignInActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ResetPwdCallback implements Callback {
	final ForgotPwdActivity activity;

	public ResetPwdCallback(ForgotPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void success(Object o, Response response) {
		onResetPwdResult((ApiResult) o, response);
	}

	public void onResetPwdResult(ApiResult apiResult, Response response) {
		// These two steps run before the branch, so the form is usable again on every path.
		// Without them the button would stay disabled and the dialog would stay up.
		ForgotPwdActivity.getSignUpButton(activity).setEnabled(true);
		ForgotPwdActivity.getProgressDialog(activity).dismiss();
		if (apiResult != null) {
			Intent intent = new Intent(activity.getApplicationContext(), UserSignInActivity.class);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_LONG).show();
		}
	}

	public void failure(RetrofitError error) {
		ForgotPwdActivity.getSignUpButton(activity).setEnabled(true);
		ForgotPwdActivity.getProgressDialog(activity).dismiss();

		LinearLayout mRelativeLayout = (LinearLayout)activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), mRelativeLayout);
	}
}

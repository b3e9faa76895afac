/*
 * Starts the password reset on click by calling the activity's resetPassword, with no checks of
 * its own.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.ForgotPwdActivity;

public class ForgotPwdSendCodeListener implements View.OnClickListener {
	final ForgotPwdActivity activity;

	public ForgotPwdSendCodeListener(ForgotPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ForgotPwdActivity.resetPassword(activity);
	}
}

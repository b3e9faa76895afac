/*
 * Sends the forgot-password screen's back control through the activity's own back handling, like
 * the system back button.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.ForgotPwdActivity;

public class ForgotPwdBackListener implements View.OnClickListener {
	final ForgotPwdActivity activity;

	public ForgotPwdBackListener(ForgotPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.onBackPressed();
	}
}

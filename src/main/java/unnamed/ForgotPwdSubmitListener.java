package unnamed;

import android.view.View;

import com.meltavia.activity.ForgotPwdActivity;

public class ForgotPwdSubmitListener implements View.OnClickListener {
	final ForgotPwdActivity activity;

	public ForgotPwdSubmitListener(ForgotPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// checkUserExists runs before sendVerificationCode on every click. Keep this order.
		ForgotPwdActivity.checkUserExists(activity);
		ForgotPwdActivity.sendVerificationCode(activity);
	}
}

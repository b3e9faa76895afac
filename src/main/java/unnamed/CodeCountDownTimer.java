/*
 * Runs a countdown on the forgot-password code button. Each tick greys the button and shows the
 * seconds left, and finishing turns it green, restores its label and re-enables it.
 */
package unnamed;

import android.os.CountDownTimer;

import com.meltavia.R;
import com.meltavia.activity.ForgotPwdActivity;

public class CodeCountDownTimer extends CountDownTimer {
	final ForgotPwdActivity activity;

	public CodeCountDownTimer(ForgotPwdActivity activity, long startMills, long intervalMills) {
		super(startMills, intervalMills);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		ForgotPwdActivity.getCodeButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.gray_dark));
		// Integer division truncates, so 4,999 ms left shows as "4" followed by the wait text.
		ForgotPwdActivity.getCodeButton(activity).setText(millisUntilFinished / 1000 + activity.getString(R.string.verification_code_wait));
	}

	@Override
	public void onFinish() {
		ForgotPwdActivity.getCodeButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.green));
		ForgotPwdActivity.getCodeButton(activity).setText(activity.getString(R.string.verification_code_get));
		// Only onFinish re-enables the button; ticks leave its enabled state untouched.
		ForgotPwdActivity.getCodeButton(activity).setEnabled(true);
	}
}

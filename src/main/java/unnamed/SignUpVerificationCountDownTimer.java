package unnamed;

import android.os.CountDownTimer;

import com.meltavia.R;
import com.meltavia.activity.UserSignUpActivity;

/**
 * Countdown on the verification code button: it is gray with the remaining seconds while running,
 * and green and enabled when done.
 */
public class SignUpVerificationCountDownTimer extends CountDownTimer {

    final UserSignUpActivity activity;

    public SignUpVerificationCountDownTimer(UserSignUpActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getVerificationCodeButton().setBackgroundColor(activity.getResources().getColor(R.color.gray_dark));
        // Integer division rounds down to whole seconds, so 59500 ms left shows 59.
        activity.getVerificationCodeButton().setText((millisUntilFinished / 1000) + activity.getString(R.string.verification_code_wait));
    }

    @Override
    public void onFinish() {
        activity.getVerificationCodeButton().setBackgroundColor(activity.getResources().getColor(R.color.green));
        activity.getVerificationCodeButton().setText(activity.getString(R.string.verification_code_get));
        activity.getVerificationCodeButton().setEnabled(true);
    }
}

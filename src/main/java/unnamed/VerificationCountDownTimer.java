/*
 * Drives the get-code button during the wait after a code request: each tick greys it and shows
 * the seconds left, and at the end it turns green, gets its normal label back and is enabled
 * again.
 */
package unnamed;

import android.os.CountDownTimer;

import com.meltavia.R;
import com.meltavia.activity.BindMobileNumActivity;

public class VerificationCountDownTimer extends CountDownTimer {
    final BindMobileNumActivity activity;

    public VerificationCountDownTimer(BindMobileNumActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        BindMobileNumActivity.getCodeButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.gray_dark));
        // Integer division drops the fraction, so 59,500 ms left shows as 59 followed by the wait
        // text.
        BindMobileNumActivity.getCodeButton(activity).setText(millisUntilFinished / 1000 + activity.getString(R.string.verification_code_wait));
    }

    @Override
    public void onFinish() {
        BindMobileNumActivity.getCodeButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.green));
        BindMobileNumActivity.getCodeButton(activity).setText(activity.getString(R.string.verification_code_get));
        BindMobileNumActivity.getCodeButton(activity).setEnabled(true);
    }
}

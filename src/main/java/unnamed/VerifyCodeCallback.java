/*
 * Handles the server reply to a verification-code request. For the result "4085", or on a network
 * failure, it stops the countdown and puts the get-code button back in its ready state.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.BindMobileNumActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VerifyCodeCallback implements Callback<ApiResult> {
    final BindMobileNumActivity activity;

    public VerifyCodeCallback(BindMobileNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiResult result, Response response) {
        handleResult(result, response);
    }

    public void handleResult(ApiResult result, Response response) {
        // For "2" only a short toast is shown and the countdown keeps running; any other result
        // except "4085" changes nothing.
        if (result.getResult().equals("2")) {
            Toast.makeText(activity, R.string.verification_code_sent, Toast.LENGTH_SHORT).show();
        } else if (result.getResult().equals("4085")) {
            // cancel() stops the timer without calling onFinish, so the colour, label and enabled
            // state are restored here by hand, as in VerificationCountDownTimer.onFinish.
            BindMobileNumActivity.getCountDownTimer(activity).cancel();
            BindMobileNumActivity.getCodeButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.green));
            BindMobileNumActivity.getCodeButton(activity).setText(activity.getString(R.string.verification_code_get));
            BindMobileNumActivity.getCodeButton(activity).setEnabled(true);
            Toast.makeText(activity, R.string.verification_code_limit, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void failure(RetrofitError cause) {
        // A network failure resets the button the same way but shows no toast.
        BindMobileNumActivity.getCountDownTimer(activity).cancel();
        BindMobileNumActivity.getCodeButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.green));
        BindMobileNumActivity.getCodeButton(activity).setText(activity.getString(R.string.verification_code_get));
        BindMobileNumActivity.getCodeButton(activity).setEnabled(true);
    }
}

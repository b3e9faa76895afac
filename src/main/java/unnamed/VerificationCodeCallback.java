/*
 * Handles the result of a verification code request for UserSignUpActivity. Result "2" shows a
 * code-sent toast. Result "4085" stops the countdown, restores the button to green, enabled, with
 * its "get code" text, and shows a limit toast. Any other result changes nothing. A request
 * failure restores the button the same way as "4085", but without a toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.UserSignUpActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VerificationCodeCallback implements Callback {

    final UserSignUpActivity activity;

    public VerificationCodeCallback(UserSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object apiResult, Response response) {
        // The cast assumes the request returns an ApiResult.
        handleVerificationResult((ApiResult)apiResult, response);
    }

    public void handleVerificationResult(ApiResult result, Response response) {
        // Result codes are compared as strings.
        if(result.getResult().equals("2")) {
            Toast.makeText(activity, R.string.verification_code_sent, Toast.LENGTH_SHORT).show();
        } else if(result.getResult().equals("4085")) {
            // Stopping the countdown and enabling the button lets the user ask for a new code
            // right away.
            UserSignUpActivity.getCountDownTimer(activity).cancel();
            UserSignUpActivity.getVerificationCodeButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.green));
            UserSignUpActivity.getVerificationCodeButton(activity).setText(activity.getString(R.string.verification_code_get));
            UserSignUpActivity.getVerificationCodeButton(activity).setEnabled(true);

            Toast.makeText(activity, R.string.verification_code_limit, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        UserSignUpActivity.getCountDownTimer(activity).cancel();
        UserSignUpActivity.getVerificationCodeButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.green));
        UserSignUpActivity.getVerificationCodeButton(activity).setText(activity.getString(R.string.verification_code_get));
        UserSignUpActivity.getVerificationCodeButton(activity).setEnabled(true);
    }
}

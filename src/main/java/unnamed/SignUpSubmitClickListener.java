/*
 * Click handler on the sign-up screen whose only action is to ask the activity to run
 * requestVerificationCode.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.UserSignUpActivity;

public class SignUpSubmitClickListener implements View.OnClickListener {

    final UserSignUpActivity activity;

    public SignUpSubmitClickListener(UserSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestVerificationCode();
    }
}

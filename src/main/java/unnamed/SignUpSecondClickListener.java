/*
 * Click handler on the sign-up screen that calls submitSignUp on the activity and leaves all of
 * the work to that method.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.UserSignUpActivity;

public class SignUpSecondClickListener implements View.OnClickListener {

    final UserSignUpActivity activity;

    public SignUpSecondClickListener(UserSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSignUp();
    }
}

/*
 * Click handler for the sign-up screen's back control; it calls the activity's own onBackPressed,
 * so this click and the system back key behave the same.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.UserSignUpActivity;

public class SignUpBackListener implements View.OnClickListener {

    final UserSignUpActivity activity;

    public SignUpBackListener(UserSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Back control handler for the sign-in screen; it forwards to onBackPressed, so any override of
 * that method applies here as well.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.UserSignInActivity;

public class UserSignInBackListener implements View.OnClickListener {

    final UserSignInActivity activity;

    public UserSignInBackListener(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

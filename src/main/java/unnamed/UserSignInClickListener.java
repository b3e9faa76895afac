/*
 * Click handler for the sign-in button that hands the whole mobile sign-in step to the activity's
 * signInWithMobile.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.UserSignInActivity;

public class UserSignInClickListener implements View.OnClickListener {

    final UserSignInActivity activity;

    public UserSignInClickListener(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.signInWithMobile();
    }
}

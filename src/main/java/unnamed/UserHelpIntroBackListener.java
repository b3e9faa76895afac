/*
 * Back control handler for the help intro screen; it delegates to the activity's onBackPressed, so
 * this click and the system back key act the same.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.UserHelpIntroActivity;

public class UserHelpIntroBackListener implements View.OnClickListener {

    final UserHelpIntroActivity activity;

    public UserHelpIntroBackListener(UserHelpIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

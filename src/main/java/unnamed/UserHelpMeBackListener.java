/*
 * Back control handler for the help me screen; it calls onBackPressed on the activity, just as the
 * system back key would.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.UserHelpMeActivity;

public class UserHelpMeBackListener implements View.OnClickListener {

    final UserHelpMeActivity activity;

    public UserHelpMeBackListener(UserHelpMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Back control handler for the help wiki screen; it calls the activity's onBackPressed, so a click
 * acts the same as the system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.UserHelpWikiActivity;

public class UserHelpWikiBackListener implements View.OnClickListener {

    final UserHelpWikiActivity activity;

    public UserHelpWikiBackListener(UserHelpWikiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

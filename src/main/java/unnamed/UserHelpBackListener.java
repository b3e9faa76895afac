/*
 * Back control handler for the help screen; it calls onBackPressed, so the click acts exactly like
 * the system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.UserHelpActivity;

public class UserHelpBackListener implements View.OnClickListener {

    final UserHelpActivity activity;

    public UserHelpBackListener(UserHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

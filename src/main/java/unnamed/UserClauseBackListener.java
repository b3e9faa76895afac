/*
 * Click handler for the clause screen's back control that forwards to the activity's
 * onBackPressed, so it matches the system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.UserClauseActivity;

public class UserClauseBackListener implements View.OnClickListener {

    final UserClauseActivity activity;

    public UserClauseBackListener(UserClauseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

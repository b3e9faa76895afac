/*
 * A click calls the activity's static signOut for the owning activity. This listener asks for no
 * confirmation.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.UserShowActivity;

public class SignOutClickListener implements View.OnClickListener {
    final UserShowActivity activity;

    public SignOutClickListener(UserShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserShowActivity.signOut(activity);
    }
}

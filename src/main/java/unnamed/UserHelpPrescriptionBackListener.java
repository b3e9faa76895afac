/*
 * Back control handler for the help prescription screen; it delegates to the activity's
 * onBackPressed, so a click behaves like the system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.UserHelpPrescriptionActivity;

public class UserHelpPrescriptionBackListener implements View.OnClickListener {

    final UserHelpPrescriptionActivity activity;

    public UserHelpPrescriptionBackListener(UserHelpPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

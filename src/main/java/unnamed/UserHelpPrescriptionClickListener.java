/*
 * Click handler on the help screen that opens UserHelpPrescriptionActivity with an explicit intent
 * that carries no flags or extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.UserHelpActivity;
import com.meltavia.activity.UserHelpPrescriptionActivity;

public class UserHelpPrescriptionClickListener implements View.OnClickListener {

    final UserHelpActivity activity;

    public UserHelpPrescriptionClickListener(UserHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is created with the application context but launched through the activity, so
        // the prescription screen opens in the help screen's task.
        Intent intent = new Intent(activity.getApplicationContext(), UserHelpPrescriptionActivity.class);
        activity.startActivity(intent);
    }
}

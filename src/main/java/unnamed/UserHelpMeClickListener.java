/*
 * Click handler on the help screen that opens UserHelpMeActivity through a plain explicit intent
 * with no flags or extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.UserHelpActivity;
import com.meltavia.activity.UserHelpMeActivity;

public class UserHelpMeClickListener implements View.OnClickListener {

    final UserHelpActivity activity;

    public UserHelpMeClickListener(UserHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is started from the activity rather than the application context, so the new
        // screen goes on top of the help screen's task.
        Intent intent = new Intent(activity.getApplicationContext(), UserHelpMeActivity.class);
        activity.startActivity(intent);
    }
}

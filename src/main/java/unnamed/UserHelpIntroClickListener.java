/*
 * Click handler on the help screen that opens UserHelpIntroActivity with an explicit intent
 * carrying no flags or extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.UserHelpActivity;
import com.meltavia.activity.UserHelpIntroActivity;

public class UserHelpIntroClickListener implements View.OnClickListener {

    final UserHelpActivity activity;

    public UserHelpIntroClickListener(UserHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built on the application context but started from the activity, so the new
        // screen joins the activity's task.
        Intent intent = new Intent(activity.getApplicationContext(), UserHelpIntroActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Click handler on the help screen that opens UserHelpWikiActivity using a plain explicit intent
 * without flags or extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.UserHelpActivity;
import com.meltavia.activity.UserHelpWikiActivity;

public class UserHelpWikiClickListener implements View.OnClickListener {

    final UserHelpActivity activity;

    public UserHelpWikiClickListener(UserHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is launched from the activity instead of the application context, so the wiki
        // screen stacks in the same task as the help screen.
        Intent intent = new Intent(activity.getApplicationContext(), UserHelpWikiActivity.class);
        activity.startActivity(intent);
    }
}

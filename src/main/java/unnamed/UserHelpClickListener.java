/*
 * When tapped on the settings screen, opens UserHelpActivity with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.SettingActivity;
import com.meltavia.activity.UserHelpActivity;

public class UserHelpClickListener implements View.OnClickListener {
	final SettingActivity activity;

	public UserHelpClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The application context builds the intent, while startActivity runs on the activity.
		Intent intent = new Intent(activity.getApplicationContext(), UserHelpActivity.class);
		activity.startActivity(intent);

	}
}

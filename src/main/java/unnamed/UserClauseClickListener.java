/*
 * When tapped on the settings screen, opens UserClauseActivity with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.SettingActivity;
import com.meltavia.activity.UserClauseActivity;

public class UserClauseClickListener implements View.OnClickListener {
	final SettingActivity activity;

	public UserClauseClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The application context builds the intent, while startActivity runs on the activity.
		Intent intent = new Intent(activity.getApplicationContext(), UserClauseActivity.class);
		activity.startActivity(intent);

	}
}

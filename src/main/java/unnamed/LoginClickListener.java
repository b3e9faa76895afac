/*
 * On the settings screen, starts an update check when tapped, but only if the update dialog has
 * not yet been shown.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.SettingActivity;

public class LoginClickListener implements View.OnClickListener {

	final SettingActivity activity;

	public LoginClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both pending flags are set before checkUpdate runs. When the dialog was already shown,
		// the tap does nothing.
		if (!PreferenceStore.getUpdateDialogShown()) {
			SettingActivity.setPendingLogout(activity, true);
			SettingActivity.setPendingUpdate(activity, true);
			SettingActivity.checkUpdate(activity);
		}
	}
}

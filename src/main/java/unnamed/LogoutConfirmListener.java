/*
 * Runs when the user confirms logout. It clears the stored user and third-party login data, shows
 * a success toast and closes the settings screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.meltavia.R;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final LogoutClickListener logoutClickListener;
	
	LogoutConfirmListener(LogoutClickListener curLogoutClickListener){
		logoutClickListener=curLogoutClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The user is cleared through the Application context. Then the third-party flag is reset
		// to "no" and its image URL to an empty string.
		PreferenceStore.clearUser(logoutClickListener.activity.getApplication());
		PreferenceStore.setThirdPartLogin(logoutClickListener.activity, "no");
		PreferenceStore.setThirdPartLoginImgUrl(logoutClickListener.activity, "");

		Toast.makeText(logoutClickListener.activity, R.string.logout_success, Toast.LENGTH_LONG).show();
		// The toast is queued before finish, so it still appears after SettingActivity closes.
		logoutClickListener.activity.finish();
	}
}

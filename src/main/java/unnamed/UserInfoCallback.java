/*
 * At splash time, stores the user returned by the server as the guest user through
 * PreferenceStore, then calls loadUserInfo again.
 */
package unnamed;

import com.meltavia.activity.SplashScreenActivity;
import com.meltavia.domain.User;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserInfoCallback implements Callback {
	final SplashScreenActivity activity;

	public UserInfoCallback(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object result, Response rawResponse) {
		handleUser((User) result, rawResponse);
	}

	@Override
	public void failure(RetrofitError error) {
		// Failure is ignored: nothing is stored and no reload happens.
		;

	}

	public void handleUser(User user, Response rawResponse) {
		// A null user likewise stores nothing and triggers no reload.
		if (user != null) {
			PreferenceStore.saveGuestUser(activity.getApplicationContext(), user);
			SplashScreenActivity.loadUserInfo(activity);
		}

	}

}

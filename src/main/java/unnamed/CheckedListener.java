/*
 * Receives NetworkMonitor's Wi-Fi callback for the splash screen. onWifi takes no action, so a
 * Wi-Fi connection changes nothing here.
 */
package unnamed;

import com.meltavia.activity.SplashScreenActivity;

public class CheckedListener implements NetworkMonitor.WifiCallback {
	final SplashScreenActivity activity;

	public CheckedListener(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWifi() {
		;

	}

}

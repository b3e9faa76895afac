/*
 * Receives NetworkMonitor's mobile-data callback for the splash screen. onMobile takes no action,
 * so a mobile connection changes nothing here.
 */
package unnamed;

import com.meltavia.activity.SplashScreenActivity;

public class ConnectedListener implements NetworkMonitor.MobileCallback {
	final SplashScreenActivity activity;

	public ConnectedListener(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMobile() {
		;

	}

}

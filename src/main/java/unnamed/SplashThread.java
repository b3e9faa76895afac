/*
 * Runs the splash screen's three loads in order on a background thread: user info, then carousel
 * pictures, then prescription pictures.
 */
package unnamed;

import com.meltavia.activity.SplashScreenActivity;

public class SplashThread extends Thread {
	final SplashScreenActivity activity;

	public SplashThread(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			SplashScreenActivity.loadUserInfo(activity);
			SplashScreenActivity.loadShufflingFigures(activity);
			SplashScreenActivity.loadPrescriptionPics(activity);
		} catch (Exception e) {
			// An exception in one load skips the loads after it and is only printed.
			e.printStackTrace();
		}
	}

}

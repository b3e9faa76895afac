/*
 * Tells the splash screen when the navigation engine has finished starting. Only engineInitSuccess
 * sets the navigated flag, while start and failure leave it as it was.
 */
package unnamed;

import com.baidu.navisdk.BNaviEngineManager;
import com.meltavia.activity.SplashScreenActivity;

public class NaviInitListener implements BNaviEngineManager.NaviEngineInitListener {
	final SplashScreenActivity activity;

	public NaviInitListener(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void engineInitStart() {

	}

	@Override
	public void engineInitFail() {

	}

	@Override
	public void engineInitSuccess() {
		SplashScreenActivity.setNavigated(activity, true);
	}
}

/*
 * When NetworkMonitor reports no connection, shows a fixed Chinese-language toast through
 * ToastHelper, using the splash screen's context.
 */
package unnamed;

import com.meltavia.activity.SplashScreenActivity;

public class NoNetworkListener implements NetworkMonitor.NoNetworkCallback {
	final SplashScreenActivity activity;

	public NoNetworkListener(SplashScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onNoNetwork() {
		ToastHelper.show(SplashScreenActivity.getContext(activity), "没有网络,请连接WiFi,或开启手机流量!");
	}
	
}

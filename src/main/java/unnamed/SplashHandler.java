/*
 * Counts finished splash-screen loads on the main thread. Messages 0, 291 and 547 each add one to
 * the activity's loadCount. 291 and 547 also copy the matching advert list into the activity's
 * pending intent, and the third counted message starts MainActivity with that intent.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavia.activity.MainActivity;
import com.meltavia.activity.SplashScreenActivity;

import java.io.Serializable;

public class SplashHandler extends Handler {
	final SplashScreenActivity activity;

	public SplashHandler(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages other than 0, 291 and 547 change no count but still reach the check below.
		switch (msg.what) {
		case 0:
			activity.loadCount++;
			break;
		case 291:
			activity.loadCount++;
			// The list goes into the shared bundle, and the bundle is merged into the pending
			// intent, so MainActivity receives it under "getShufflingFigureData".
			SplashScreenActivity.getBundle(activity).putSerializable("getShufflingFigureData", (Serializable) SplashScreenActivity.getAdvertisingList(activity));
			SplashScreenActivity.getIntent(activity).putExtras(SplashScreenActivity.getBundle(activity));
			break;
		case 547:
			activity.loadCount++;
			SplashScreenActivity.getBundle(activity).putSerializable("getPrescriptionPicData", (Serializable) SplashScreenActivity.getAdvertisingTwoList(activity));
			SplashScreenActivity.getIntent(activity).putExtras(SplashScreenActivity.getBundle(activity));
			break;
		}
		// all three loads are done: go on to the main screen
		if (activity.loadCount == 3) {
			// The test uses ==, so it fires once, when the third counted message arrives in any
			// order, for example 547, 0 and then 291. A fourth message makes the count 4 and
			// starts nothing.
			SplashScreenActivity.getIntent(activity).setClass(activity, MainActivity.class);
			activity.startActivity(SplashScreenActivity.getIntent(activity));
			activity.finish();
		}
	}
}

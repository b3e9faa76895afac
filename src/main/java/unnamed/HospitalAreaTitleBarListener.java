/*
 * Handles the area list's title bar: back finishes the activity, while the right and extra buttons
 * do nothing.
 */
package unnamed;

import com.meltavia.activity.HospitalAreaListActivity;
import com.meltavia.myView.TitleBar;

public class HospitalAreaTitleBarListener implements TitleBar.OnTitleBarListener {
	final HospitalAreaListActivity activity;

	public HospitalAreaTitleBarListener(HospitalAreaListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onBackClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onExtraClick() {

	}
}

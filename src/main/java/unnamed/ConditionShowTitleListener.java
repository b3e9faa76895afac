/*
 * Title bar actions for ConditionShowActivity: the left button finishes the screen, the right one
 * calls submitQuery with "click" (the load callbacks pass an empty string instead), and the extra
 * button does nothing.
 */
package unnamed;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.myView.TitleBar;

public class ConditionShowTitleListener implements TitleBar.OnTitleBarClickListener {
	final ConditionShowActivity activity;

	public ConditionShowTitleListener(ConditionShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
        ConditionShowActivity.submitQuery(activity, "click");
	}

	@Override
	public void onExtraClick() {

	}
}

/*
 * Title bar actions for ConditionDetailActivity: the left button closes the screen, the right one
 * runs ConditionDetailActivity.queryWithKeyword with the keyword "click", and the extra button
 * does nothing.
 */
package unnamed;

import com.meltavia.activity.ConditionDetailActivity;
import com.meltavia.myView.TitleBar;

public class ConditionDetailTitleListener implements TitleBar.OnTitleBarClickListener {

	final ConditionDetailActivity activity;

	public ConditionDetailTitleListener(ConditionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
        ConditionDetailActivity.queryWithKeyword(activity, "click");
	}

	@Override
	public void onExtraClick() {

	}
}

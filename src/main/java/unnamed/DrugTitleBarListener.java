/*
 * Title-bar listener for DrugDetailShowActivity: the left button finishes the activity, the right
 * button calls updateFavorite with mode "click", and the extra button does nothing.
 */
package unnamed;

import com.meltavia.activity.DrugDetailShowActivity;
import com.meltavia.myView.TitleBar;

public class DrugTitleBarListener implements TitleBar.OnTitleBarClickListener {
	private final DrugDetailShowActivity activity;

	public DrugTitleBarListener(DrugDetailShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		DrugDetailShowActivity.updateFavorite(activity, "click");
	}

	@Override
	public void onExtraClick() {
		// do nothing
	}
}

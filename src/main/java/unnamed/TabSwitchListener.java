/*
 * Switches ConditionMainActivity between its two tabs: each click redraws the tab bar, then shows
 * one fragment and hides the other. The right tab's fragment is added the first time that tab is
 * chosen.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.activity.ConditionMainActivity;
import com.meltavia.myView.TabView;

public class TabSwitchListener implements TabView.OnTabClickListener {
	final ConditionMainActivity activity;
	/**
	 * leftPosition and rightPosition are swapped between the two sides of the tab bar on each
	 * click. leftPosition is also passed to the text colour setter of the selected side, while the
	 * other side gets a fixed colour.
	 */
	final int leftPosition;
	final int rightPosition;

	public TabSwitchListener(ConditionMainActivity activity, int leftPosition, int rightPosition) {
		this.activity = activity;
		this.leftPosition = leftPosition;
		this.rightPosition = rightPosition;
	}

	@Override
	public void onLeftClick() {
		ConditionMainActivity.getTabView(activity).setLeftLineDisplay(leftPosition);
		ConditionMainActivity.getTabView(activity).setRightLineDisplay(rightPosition);
		ConditionMainActivity.getTabView(activity).setLeftTextColor(leftPosition);
		ConditionMainActivity.getTabView(activity).setRightTextColor(0xff000000);
		// If allFragment was never added, a left click changes only the tab bar.
		if (activity.allFragment.isAdded()) {
			activity.fragmentManager.beginTransaction()
					.hide(activity.normalFragment).show(activity.allFragment)
					.commit();
		}
	}

	@Override
	public void onRightClick() {
		ConditionMainActivity.getTabView(activity).setLeftLineDisplay(rightPosition);
		ConditionMainActivity.getTabView(activity).setRightLineDisplay(leftPosition);
		ConditionMainActivity.getTabView(activity).setLeftTextColor(0xff000000);
		ConditionMainActivity.getTabView(activity).setRightTextColor(leftPosition);
		if (activity.normalFragment.isAdded()) {
			activity.fragmentManager.beginTransaction()
					.hide(activity.allFragment).show(activity.normalFragment)
					.commit();
		} else {
			// First time: add the fragment before switching to it
			activity.fragmentManager.beginTransaction()
					.add(R.id.fragment, activity.normalFragment).commit();
			// Transactions run in the order they were committed, so this hide and show runs after
			// the add above.
			activity.fragmentManager.beginTransaction()
					.hide(activity.allFragment).show(activity.normalFragment)
					.commit();
		}
	}
}

/*
 * Switches the inspection main page between its two fragments. Each tap colours the chosen tab's
 * line and text with selectedColor, resets the other line to normalColor and its text to black,
 * then hides one fragment and shows the other. The left tab switches only when allFragment is
 * already added. The right tab adds normalFragment to R.id.fragment on its first use.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.activity.InspectionMainActivity;
import com.meltavia.myView.TabView;

public class InspectionMainTabListener implements TabView.OnTabClickListener {
	final InspectionMainActivity activity;
	final int selectedColor;
	final int normalColor;

	public InspectionMainTabListener(InspectionMainActivity activity, int selectedColor, int normalColor) {
		this.activity = activity;
		this.selectedColor = selectedColor;
		this.normalColor = normalColor;
	}

	@Override
	public void onLeftClick() {
		InspectionMainActivity.getTabView(activity).setLeftLineDisplay(selectedColor);
		InspectionMainActivity.getTabView(activity).setRightLineDisplay(normalColor);
		InspectionMainActivity.getTabView(activity).setLeftTextColor(selectedColor);
		// 0xff000000 is fully opaque black in ARGB.
		InspectionMainActivity.getTabView(activity).setRightTextColor(0xff000000);
		// When allFragment is not added, only the tab colours change.
		if (activity.allFragment.isAdded()) {
			activity.fragmentManager.beginTransaction()
					.hide(activity.normalFragment).show(activity.allFragment)
					.commit();
		}
	}

	@Override
	public void onRightClick() {
		InspectionMainActivity.getTabView(activity).setLeftLineDisplay(normalColor);
		InspectionMainActivity.getTabView(activity).setRightLineDisplay(selectedColor);
		InspectionMainActivity.getTabView(activity).setLeftTextColor(0xff000000);
		InspectionMainActivity.getTabView(activity).setRightTextColor(selectedColor);
		if (activity.normalFragment.isAdded()) {
			activity.fragmentManager.beginTransaction()
					.hide(activity.allFragment).show(activity.normalFragment)
					.commit();
		} else {
			// First time: add the fragment before switching to it
			activity.fragmentManager.beginTransaction()
					.add(R.id.fragment, activity.normalFragment).commit();
			// The add has its own commit, and this hide/show transaction is queued after it, so
			// show acts on the fragment that was just attached.
			activity.fragmentManager.beginTransaction()
					.hide(activity.allFragment).show(activity.normalFragment)
					.commit();
		}
	}
}

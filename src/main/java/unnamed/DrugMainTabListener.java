/*
 * Switches the drug main screen between its two tabs. Each click moves the indicator lines and
 * text colours, shows one of the activity's fragments and hides the other. The classify fragment
 * must already be added for the left click to switch. The symptom fragment is added into
 * R.id.fragment on the first right click that finds it missing.
 */
package unnamed;

import android.graphics.Color;

import com.meltavia.R;
import com.meltavia.activity.DrugMainActivity;
import com.meltavia.myView.TabView;

public class DrugMainTabListener implements TabView.OnTabClickListener {

	final DrugMainActivity activity;
	final int leftIndex;
	final int rightIndex;

	public DrugMainTabListener(DrugMainActivity activity, int leftIndex, int rightIndex) {
		this.activity = activity;
		this.leftIndex = leftIndex;
		this.rightIndex = rightIndex;
	}

	@Override
	public void onLeftClick() {
		// A right click swaps leftIndex and rightIndex between the two lines. leftIndex is also
		// the text value for the chosen side, while the other side turns black.
		DrugMainActivity.getTabView(activity).setLeftLineDisplay(leftIndex);
		DrugMainActivity.getTabView(activity).setRightLineDisplay(rightIndex);
		DrugMainActivity.getTabView(activity).setLeftTextColor(leftIndex);
		DrugMainActivity.getTabView(activity).setRightTextColor(Color.BLACK);
		// If the classify fragment is not added yet, only the tab strip changes.
		if (activity.classifyFragment.isAdded()) {
			activity.fragmentManager.beginTransaction().hide(activity.symptomFragment).show(activity.classifyFragment).commit();
		}
	}

	@Override
	public void onRightClick() {
		DrugMainActivity.getTabView(activity).setLeftLineDisplay(rightIndex);
		DrugMainActivity.getTabView(activity).setRightLineDisplay(leftIndex);
		DrugMainActivity.getTabView(activity).setLeftTextColor(Color.BLACK);
		DrugMainActivity.getTabView(activity).setRightTextColor(leftIndex);
		if (activity.symptomFragment.isAdded()) {
			activity.fragmentManager.beginTransaction().hide(activity.classifyFragment).show(activity.symptomFragment).commit();
		} else {
			activity.fragmentManager.beginTransaction().add(R.id.fragment, activity.symptomFragment).commit();
			activity.fragmentManager.beginTransaction().hide(activity.classifyFragment).show(activity.symptomFragment).commit();
		}
	}

}

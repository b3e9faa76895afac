/*
 * Accordion behaviour of the detail page rows. A tap on a group header first collapses every other
 * expanded group, hiding its child and restoring the round background. It then toggles the tapped
 * group between collapsed with round and expanded with ring, so at most one group is expanded
 * afterwards. Groups and children are paired by the same index in the activity's two lists.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.myView.ChildView;
import com.meltavia.myView.GroupView;

public class InspectionGroupClickListener implements GroupView.OnFatherClickListener {
	final InspectionDetailActivity activity;
	final GroupView groupView;
	final ChildView childView;

	public InspectionGroupClickListener(InspectionDetailActivity activity, GroupView groupView, ChildView childView) {
		this.activity = activity;
		this.groupView = groupView;
		this.childView = childView;
	}

	@Override
	public void onFatherClick() {
		// Collapse every other expanded group first
		for (int i = 0; i < InspectionDetailActivity.getGroupViews(activity).size(); i++) {
			// getAnInt is compared with the loop index so that the tapped group is skipped here
			// and left for the toggle below.
			if (groupView.getAnInt() != i
					&& ((GroupView) InspectionDetailActivity.getGroupViews(activity).get(i)).getExpend()) {
				((ChildView) InspectionDetailActivity.getChildViews(activity).get(i))
						.setFatherVisible(false);
				((GroupView) InspectionDetailActivity.getGroupViews(activity).get(i))
						.setExpand(false);
				((GroupView) InspectionDetailActivity.getGroupViews(activity).get(i))
						.setIndexBackground(activity.getResources().getDrawable(R.drawable.round));
			}
		}
		// With row 0 open, tapping collapsed row 2 closes 0 and opens 2; tapping open row 2 again
		// closes it, leaving none open.
		if (groupView.getExpend()) {
			childView.setFatherVisible(false);
			groupView.setExpand(false);
			groupView.setIndexBackground(activity.getResources().getDrawable(R.drawable.round));
		} else {
			childView.setFatherVisible(true);
			groupView.setExpand(true);
			groupView.setIndexBackground(activity.getResources().getDrawable(R.drawable.ring));
		}
	}
}

/*
 * Opens the department picker on the hospital screen. On the first pager page a click shows the
 * panel and both lists and flips the arrow icon. On any other page it only moves the pager back to
 * page 0.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.HospitalBasicActivity;

public class DepartmentPanelClickListener implements View.OnClickListener {
	final HospitalBasicActivity activity;

	public DepartmentPanelClickListener(HospitalBasicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (HospitalBasicActivity.getViewPager(activity).getCurrentItem() == 0) {
			HospitalBasicActivity.getDepartmentPanel(activity).setVisibility(View.VISIBLE);
			HospitalBasicActivity.getDepartmentTypeList(activity).setVisibility(View.VISIBLE);
			HospitalBasicActivity.getDepartmentList(activity).setVisibility(View.VISIBLE);
			HospitalBasicActivity.getDepartmentTypeList(activity).setDividerHeight(0);
			HospitalBasicActivity.getArrowIcon(activity).setText("{fa-angle-up}");
		} else {
			// A second click is then needed to open the panel, since this branch makes nothing
			// visible.
			HospitalBasicActivity.getViewPager(activity).setCurrentItem(0);
		}

	}
}

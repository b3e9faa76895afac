/*
 * Click handler for the show activity's two-tab bar, where the left tab shows the department
 * fragment and the right tab shows the basic fragment. Each click restyles both tabs, giving
 * firstTab to the selected tab's line and text colour and secondTab to the other line, and tints
 * the tab icon. It then hides the other fragment and shows the chosen one, first adding it to
 * R.id.fragment if the manager does not hold it yet.
 */
package unnamed;

import android.graphics.Color;

import com.meltavia.R;
import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.myView.TabView;

import java.util.ArrayList;
import java.util.List;

public class ShowTabListener implements TabView.OnTabClickListener {

    final HospitalShowActivity activity;
    /**
     * Value used for the selected tab's underline and as its text colour.
     */
    final int firstTab;
    /**
     * Value used for the unselected tab's underline; that tab's text is set to black.
     */
    final int secondTab;

    public ShowTabListener(HospitalShowActivity activity, int firstTab, int secondTab) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    @Override
    public void onLeftClick() {
        HospitalShowActivity.getTabView(activity).setLeftLineDisplay(firstTab);
        HospitalShowActivity.getTabView(activity).setRightLineDisplay(secondTab);
        HospitalShowActivity.getTabView(activity).setLeftTextColor(firstTab);
        HospitalShowActivity.getTabView(activity).setRightTextColor(Color.BLACK);
        // The icon is tinted blue only while the department tab is selected; a right click resets
        // it to black.
        HospitalShowActivity.getTabView(activity).setIconColor(activity.getResources().getColor(R.color.blue_light_title));

        if (activity.departmentFragment.isAdded()) {
            activity.fragmentManager
                    .beginTransaction()
                    .hide(activity.basicFragment)
                    .show(activity.departmentFragment)
                    .commit();
        } else {
            // Added in its own transaction before the hide/show transaction, the same lazy add
            // used for the basic fragment on the right tab.
            activity.fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment, activity.departmentFragment)
                    .commit();
            activity.fragmentManager
                    .beginTransaction()
                    .hide(activity.basicFragment)
                    .show(activity.departmentFragment)
                    .commit();
        }

        // Each left click that leaves the department fragment not hidden calls loadDepartments
        // again.
        if (!(activity.departmentFragment.isHidden())) {
            List<String> values = new ArrayList<String>();
            values.add("1");
            values.add("2");
            HospitalShowActivity.loadDepartments(activity);
        }
    }

    @Override
    public void onRightClick() {
        HospitalShowActivity.getTabView(activity).setLeftLineDisplay(secondTab);
        HospitalShowActivity.getTabView(activity).setRightLineDisplay(firstTab);
        HospitalShowActivity.getTabView(activity).setLeftTextColor(Color.BLACK);
        HospitalShowActivity.getTabView(activity).setRightTextColor(firstTab);
        HospitalShowActivity.getTabView(activity).setIconColor(Color.BLACK);
        // A right click switches straight away when basicFragment is already added; otherwise the
        // fragment is added first, then shown.
        if (activity.basicFragment.isAdded()) {
            activity.fragmentManager
                    .beginTransaction()
                    .hide(activity.departmentFragment)
                    .show(activity.basicFragment)
                    .commit();
        } else {
            activity.fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment, activity.basicFragment)
                    .commit();
            activity.fragmentManager
                    .beginTransaction()
                    .hide(activity.departmentFragment)
                    .show(activity.basicFragment)
                    .commit();
        }
    }
}

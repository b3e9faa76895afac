/*
 * Click handler for the main activity's three-tab bar, where each tab maps to one fragment: basic
 * on the left, ranking in the middle and department on the right. A click first restyles the bar
 * and then hides the other two fragments and shows the selected one. Ranking and department are
 * added to R.id.fragment lazily on their first selection, while basicFragment is never added here.
 */
package unnamed;

import android.graphics.Color;

import com.meltavia.R;
import com.meltavia.activity.HospitalMainActivity;
import com.meltavia.myView.TabViewThreeTab;

public class MainTabListener implements TabViewThreeTab.ThreeTabClickListener {

    final HospitalMainActivity activity;
    /**
     * Value given to the selected tab, used both for its underline display and as its text colour.
     */
    final int firstTab;
    /**
     * Value given to the underlines of the two unselected tabs; their text is set to black
     * instead.
     */
    final int secondTab;

    public MainTabListener(HospitalMainActivity activity, int firstTab, int secondTab) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    @Override
    public void onLeftClick() {
        //display corresponding line
        HospitalMainActivity.getTabView(activity).setLeftLineDisplay(firstTab);
        HospitalMainActivity.getTabView(activity).setRightLineDisplay(secondTab);
        HospitalMainActivity.getTabView(activity).setMiddleLineDisplay(secondTab);

        //deal with text color
        HospitalMainActivity.getTabView(activity).setLeftTextColor(firstTab);
        // Unselected labels are always reset to black, so selecting any tab clears the previous
        // highlight.
        HospitalMainActivity.getTabView(activity).setMiddleTextColor(Color.BLACK);
        HospitalMainActivity.getTabView(activity).setRightTextColor(Color.BLACK);

        // The left tab switches fragments only if basicFragment is already in the manager;
        // otherwise the bar is restyled but the visible fragment stays as it was.
        if (activity.basicFragment.isAdded()) {
            activity.fragmentManager
                    .beginTransaction()
                    .hide(activity.rankingFragment)
                    .hide(activity.departmentFragment)
                    .show(activity.basicFragment)
                    .commit();
        }

    }

    @Override
    public void onMiddleClick() {
        HospitalMainActivity.getTabView(activity).setLeftLineDisplay(secondTab);
        HospitalMainActivity.getTabView(activity).setMiddleLineDisplay(firstTab);
        HospitalMainActivity.getTabView(activity).setRightLineDisplay(secondTab);

        HospitalMainActivity.getTabView(activity).setLeftTextColor(Color.BLACK);
        HospitalMainActivity.getTabView(activity).setMiddleTextColor(firstTab);
        HospitalMainActivity.getTabView(activity).setRightTextColor(Color.BLACK);

        if (activity.rankingFragment.isAdded()) {
            activity.fragmentManager
                    .beginTransaction()
                    .hide(activity.basicFragment)
                    .hide(activity.departmentFragment)
                    .show(activity.rankingFragment)
                    .commit();
        } else {
            // First visit: the ranking fragment is attached in its own transaction, and then a
            // second transaction hides the other two fragments and shows it.
            activity.fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment, activity.rankingFragment)
                    .commit();
            activity.fragmentManager
                    .beginTransaction()
                    .hide(activity.basicFragment)
                    .hide(activity.departmentFragment)
                    .show(activity.rankingFragment)
                    .commit();
        }
    }

    @Override
    public void onRightClick() {
        HospitalMainActivity.getTabView(activity).setLeftLineDisplay(secondTab);
        HospitalMainActivity.getTabView(activity).setMiddleLineDisplay(secondTab);
        HospitalMainActivity.getTabView(activity).setRightLineDisplay(firstTab);

        HospitalMainActivity.getTabView(activity).setLeftTextColor(Color.BLACK);
        HospitalMainActivity.getTabView(activity).setMiddleTextColor(Color.BLACK);
        HospitalMainActivity.getTabView(activity).setRightTextColor(firstTab);

        // Same lazy-add pattern as the middle tab, applied to departmentFragment.
        if (activity.departmentFragment.isAdded()) {
            activity.fragmentManager
                    .beginTransaction()
                    .hide(activity.basicFragment)
                    .hide(activity.rankingFragment)
                    .show(activity.departmentFragment)
                    .commit();
        } else {
            activity.fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment, activity.departmentFragment)
                    .commit();
            activity.fragmentManager
                    .beginTransaction()
                    .hide(activity.basicFragment)
                    .hide(activity.rankingFragment)
                    .show(activity.departmentFragment)
                    .commit();
        }
    }
}

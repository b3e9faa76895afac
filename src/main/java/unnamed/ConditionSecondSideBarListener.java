package unnamed;

import com.meltavia.activity.ConditionLocalAZListsActivity;
import com.meltavia.myView.MySideBar;

/**
 * A touched side-bar letter scrolls the list to the first row of that letter.
 */
public class ConditionSecondSideBarListener implements MySideBar.OnTouchingLetterChangedListener {
    final ConditionLocalAZListsActivity activity;

    public ConditionSecondSideBarListener(ConditionLocalAZListsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = ConditionLocalAZListsActivity.getSecondAdapter(activity).getPositionForSection(s.charAt(0));
        if (position != -1) {
            // Row 0 of the list is its pull-to-refresh header.
            ConditionLocalAZListsActivity.getSecondListView(activity).setSelection(position + 1);
        }
    }
}

package unnamed;

import com.meltavia.activity.InspectionLocalAZListsActivity;
import com.meltavia.myView.MySideBar;

/**
 * A touched side-bar letter scrolls the list to the first row of that letter.
 */
public class AllSideBarTouchListener implements MySideBar.OnTouchingLetterChangedListener {
    final InspectionLocalAZListsActivity activity;

    public AllSideBarTouchListener(InspectionLocalAZListsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = InspectionLocalAZListsActivity.getAllAdapter(activity).getPositionForSection(s.charAt(0));
        if (position != -1) {
            // Row 0 of the list is its pull-to-refresh header.
            InspectionLocalAZListsActivity.getAllListView(activity).setSelection(position + 1);
        }
    }
}

package unnamed;

import com.meltavia.activity.InspectionAZListActivity;
import com.meltavia.myView.MySideBar;

/**
 * A touched side-bar letter scrolls the list to the first row of that letter.
 */
public class InspectionSideBarListener implements MySideBar.OnTouchingLetterChangedListener {
    final InspectionAZListActivity activity;

    public InspectionSideBarListener(InspectionAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = InspectionAZListActivity.getAdapter(activity).getPositionForSection(s.charAt(0));
        if (position != -1) {
            // Row 0 of the list is its pull-to-refresh header.
            InspectionAZListActivity.getListView(activity).setSelection(position + 1);
        }
    }
}

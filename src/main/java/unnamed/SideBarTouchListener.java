package unnamed;

import com.meltavia.activity.InspectionLoacalAZListActivity;
import com.meltavia.myView.MySideBar;

/**
 * A touched side-bar letter scrolls the list to the first row of that letter.
 */
public class SideBarTouchListener implements MySideBar.OnTouchingLetterChangedListener {
    final InspectionLoacalAZListActivity activity;

    public SideBarTouchListener(InspectionLoacalAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = InspectionLoacalAZListActivity.getInspectionAdapter(activity).getPositionForSection(s.charAt(0));
        if (position != -1) {
            // Row 0 of the list is its pull-to-refresh header.
            InspectionLoacalAZListActivity.getListView(activity).setSelection(position + 1);
        }
    }
}

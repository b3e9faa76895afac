package unnamed;

import com.meltavia.activity.SurgeryLoacalAZListActivity;
import com.meltavia.myView.MySideBar;

/**
 * A touched side-bar letter scrolls the list to the first row of that letter.
 */
public class SurgeryLocalSideBarListener implements MySideBar.OnTouchingLetterChangedListener {
    final SurgeryLoacalAZListActivity activity;

    public SurgeryLocalSideBarListener(SurgeryLoacalAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = SurgeryLoacalAZListActivity.getAdapter(activity).getPositionForSection(s.charAt(0));
        if (position != -1) {
            // Row 0 of the list is its pull-to-refresh header.
            SurgeryLoacalAZListActivity.getListView(activity).setSelection(position + 1);
        }
    }
}

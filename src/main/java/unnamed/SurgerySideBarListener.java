package unnamed;

import com.meltavia.activity.SurgeryAZListActivity;
import com.meltavia.myView.MySideBar;

/**
 * A touched side-bar letter scrolls the list to the first row of that letter.
 */
public class SurgerySideBarListener implements MySideBar.OnTouchingLetterChangedListener {
    final SurgeryAZListActivity activity;

    public SurgerySideBarListener(SurgeryAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = SurgeryAZListActivity.getAdapter(activity).getPositionForSection(s.charAt(0));
        if (position != -1) {
            // Row 0 of the list is its pull-to-refresh header.
            SurgeryAZListActivity.getListView(activity).setSelection(position + 1);
        }
    }
}

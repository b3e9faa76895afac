/*
 * Acts as the back button of the more-list screen by handing the click to the activity's own back
 * handling, so any override of onBackPressed applies.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.MoreListActivity;

public class MoreListBackListener implements View.OnClickListener {
    final MoreListActivity activity;

    public MoreListBackListener(MoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * A click acts like the system back key on the bundled A-Z surgery list, through the activity's
 * onBackPressed.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.SurgeryLoacalAZListActivity;

public class SurgeryLocalBackClickListener implements View.OnClickListener {
    final SurgeryLoacalAZListActivity activity;

    public SurgeryLocalBackClickListener(SurgeryLoacalAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

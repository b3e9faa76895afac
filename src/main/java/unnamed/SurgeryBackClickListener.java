/*
 * A click acts like the system back key on the A-Z surgery list, through the activity's
 * onBackPressed.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.SurgeryAZListActivity;

public class SurgeryBackClickListener implements View.OnClickListener {
    final SurgeryAZListActivity activity;

    public SurgeryBackClickListener(SurgeryAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Click listener that makes a view act as the back key on the inspection A–Z list screen by
 * calling that activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.InspectionLocalAZListsActivity;

public class SystemBackListener implements View.OnClickListener {
    final InspectionLocalAZListsActivity activity;

    public SystemBackListener(InspectionLocalAZListsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

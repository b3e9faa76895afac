/*
 * Sends any click on the view to the personal-info activity's onBackPressed, so an on-screen back
 * control acts like the hardware back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.ChgPersonalInfoActivity;

public class ChgInfoBackClickListener implements View.OnClickListener {
    final ChgPersonalInfoActivity activity;

    public ChgInfoBackClickListener(ChgPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

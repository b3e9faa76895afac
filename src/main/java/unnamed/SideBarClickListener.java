/*
 * A click on the bound view acts like the system back key, through the activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.AzkistmainActivity;

public class SideBarClickListener implements View.OnClickListener {
    final AzkistmainActivity activity;

    public SideBarClickListener(AzkistmainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

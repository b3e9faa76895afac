/*
 * Sends the route plan screen's on-screen back button through onBackPressed, so it matches the
 * system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.RoutePlanDemo;

public class RoutePlanBackClickListener implements View.OnClickListener {
    final RoutePlanDemo activity;

    public RoutePlanBackClickListener(RoutePlanDemo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

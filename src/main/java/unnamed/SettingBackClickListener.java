/*
 * Back button on the settings screen: a click runs the activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.SettingActivity;

public class SettingBackClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

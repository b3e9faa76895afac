/*
 * On the settings screen, a click on the invite control starts InviteCodeActivity with an explicit
 * intent and no extras. The intent is built from the application context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.InviteCodeActivity;
import com.meltavia.activity.SettingActivity;

public class SettingInviteClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingInviteClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.activity.getApplicationContext(), InviteCodeActivity.class);
        this.activity.startActivity(i);
    }
}

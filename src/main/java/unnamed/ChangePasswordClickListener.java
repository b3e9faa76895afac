/*
 * Opens the password-change screen on click by starting ChgPwdActivity from the personal-info
 * activity, using an explicit intent built on the application context and carrying no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.ChgPersonalInfoActivity;
import com.meltavia.activity.ChgPwdActivity;

public class ChangePasswordClickListener implements View.OnClickListener {
    final ChgPersonalInfoActivity activity;

    public ChangePasswordClickListener(ChgPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ChgPwdActivity.class);
        activity.startActivity(intent);
    }
}

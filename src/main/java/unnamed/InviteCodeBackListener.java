package unnamed;

import android.view.View;

import com.meltavia.activity.InviteCodeActivity;

/**
 * Back button of the invite code screen; it takes the same path as the system back key.
 */
public class InviteCodeBackListener implements View.OnClickListener {
    final InviteCodeActivity activity;

    public InviteCodeBackListener(InviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Dismisses exactly the dialog instance given to the constructor, so each listener belongs to one
 * dialog and a new dialog needs a new listener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.meltavia.activity.InviteCodeActivity;

/**
 * Tapping the invite code dialog's content closes the dialog.
 */
public class DialogContentClickListener implements View.OnClickListener {
    final InviteCodeActivity activity;
    final Dialog dialog;

    public DialogContentClickListener(InviteCodeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

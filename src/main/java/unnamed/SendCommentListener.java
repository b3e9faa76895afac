/*
 * Guards the send button of the comment box. A user whose type is null or "guest" gets a dialog
 * offering sign-in or cancel. A signed-in user's text is checked, and if it is neither empty nor
 * rejected by the blank-lines check, it is handed to the activity's submitComment. Both rejected
 * cases show the same empty-input toast and send nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class SendCommentListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;

    public SendCommentListener(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String userType = PreferenceStore.getUser(activity).getUserType();

        // The null check comes first, so a user without a type is treated as a guest instead of
        // throwing on equals.
        if (userType == null || userType.equals("guest")) {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.dialog_prompt))
                    .setMessage(activity.getString(R.string.comment_input_guest_hint))
                    .setPositiveButton(activity.getString(R.string.sign_in), new SignInDialogClickListener(this))
                    .setNegativeButton(activity.getString(R.string.cancel), null)
                    .show();
        } else {
            // Text that passes this empty check still goes through CommonUtils.isBlankLines before
            // it is sent.
            if (PrescriptionShowPicVer150Activity.getCommentSendInput(activity).getText().toString().equals("")) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.comment_input_empty_hint),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            if (CommonUtils.isBlankLines(PrescriptionShowPicVer150Activity.getCommentSendInput(activity).getText().toString())) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.comment_input_empty_hint),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            activity.submitComment();
        }
    }
}

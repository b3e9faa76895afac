/*
 * Handles the OK button of the nickname dialog by passing the typed text to the personal-info
 * activity's static nickname update.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.meltavia.activity.ChgPersonalInfoActivity;

class NicknameConfirmListener implements DialogInterface.OnClickListener {
    final EditNicknameClickListener owner;

    final EditText input;

    NicknameConfirmListener(EditNicknameClickListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read only at this moment and sent unchanged, so an empty or blank entry is
        // sent as well.
        ChgPersonalInfoActivity.invokeUpdateNickname(owner.activity, input.getText().toString());
    }
}

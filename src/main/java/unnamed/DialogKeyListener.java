/*
 * Used as the key listener of the update download dialog. It reports every Back key event whose
 * repeat count is 0 as handled, which together with setCancelable(false) keeps Back from closing
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements  DialogInterface.OnKeyListener {
    final  UpdateDialogController owner;

    DialogKeyListener(UpdateDialogController dialogController) {

        owner = dialogController;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
    }
}

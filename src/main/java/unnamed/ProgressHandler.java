/*
 * Draws download progress on the update dialog. Any message copies the owner's current progress
 * into the bar and its text and logs it. The handler runs on the Looper of the thread that created
 * the controller, so the views are updated there.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ProgressHandler extends Handler {
    final  UpdateDialogController owner;

    ProgressHandler( UpdateDialogController dialogController) {

        owner = dialogController;
    }

    @Override
    public void handleMessage(Message message) {
        owner.progressBar.setProgress(owner.progress);
        owner.progressText.setText(owner.progress + "");
        Log.i(UpdateDialogController.TAG, owner.progress + "");
    }
}

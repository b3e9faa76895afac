/*
 * Closes the prescription screen when the button of the deleted-prescription dialog built by
 * GetPrescriptionCallback is pressed. The dialog and the value of which are ignored.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    final GetPrescriptionCallback callback;

    DeleteDialogClickListener(GetPrescriptionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.finish();
    }
}

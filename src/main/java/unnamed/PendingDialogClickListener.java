/*
 * Passes the index of the row tapped in the dialog shown for prescriptions not marked "done" to
 * MeFragment.showDeleteDialog, along with the delete menu items.
 */
package unnamed;

import android.content.DialogInterface;

class PendingDialogClickListener implements DialogInterface.OnClickListener {
    final PrescriptionItemLongClickListener listener;

    PendingDialogClickListener(PrescriptionItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int targetId) {
        listener.fragment.showDeleteDialog(targetId, listener.fragment.deleteMenuItems);
    }
}

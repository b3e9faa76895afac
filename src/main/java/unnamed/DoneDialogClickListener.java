/*
 * Passes the index of the row tapped in the share dialog, which is shown for "done" prescriptions,
 * to MeFragment.showItemActionDialog along with the share menu items.
 */
package unnamed;

import android.content.DialogInterface;

class DoneDialogClickListener implements DialogInterface.OnClickListener {
    final PrescriptionItemLongClickListener listener;

    DoneDialogClickListener(PrescriptionItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int targetId) {
        listener.fragment.showItemActionDialog(targetId, listener.fragment.shareMenuItems);
    }
}

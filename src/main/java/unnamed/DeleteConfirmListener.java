/*
 * Runs when the delete confirmation opened by showItemActionDialog is accepted, and deletes the
 * prescription row at the fragment's current selectedPosition.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MeFragment fragment;

    DeleteConfirmListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deletePrescription(fragment.selectedPosition);
    }
}

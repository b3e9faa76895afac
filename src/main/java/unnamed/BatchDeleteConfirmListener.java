/*
 * Confirms the single-entry delete dialog from showDeleteDialog; on OK it deletes the prescription
 * at the fragment's selectedPosition, whichever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

class BatchDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MeFragment fragment;

    BatchDeleteConfirmListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deletePrescription(fragment.selectedPosition);
    }
}

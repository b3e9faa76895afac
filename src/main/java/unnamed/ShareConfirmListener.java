/*
 * On OK in the share dialog, sends a share request for the row at selectedPosition, then redraws
 * the list when a user id is set.
 */
package unnamed;

import android.content.DialogInterface;

class ShareConfirmListener implements DialogInterface.OnClickListener {
    final MeFragment fragment;

    ShareConfirmListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.sharePrescription(fragment.selectedPosition, true);
        if (fragment.userId != null && !fragment.userId.isEmpty()) {
            fragment.prescriptionAdapter.notifyDataSetChanged();
        }
    }
}

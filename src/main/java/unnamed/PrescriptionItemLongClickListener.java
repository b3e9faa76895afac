/*
 * Handles a long press in MeFragment's prescription list. It stores the row id as the fragment's
 * selectedPosition and opens a dialog titled with prescription_my, whose items and handler depend
 * on the prescription's status. DoneDialogClickListener or PendingDialogClickListener then acts on
 * the chosen item.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.R;
import com.meltavia.domain.Prescription;

class PrescriptionItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MeFragment fragment;

    PrescriptionItemLongClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, is stored and used as the index into getPrescriptions().
        // An id of -1 opens no dialog, though the press is still consumed.
        fragment.selectedPosition = (int) id;
        //check selected position, skip if -1
        if (fragment.selectedPosition != -1) {
            Prescription tmp = (Prescription) fragment.prescriptionAdapter.getPrescriptions().get(fragment.selectedPosition);
            // Only the exact status "done" gets the share menu; every other status gets the delete
            // menu.
            if (tmp.getStatus().equals("done")) {
                new AlertDialog.Builder(fragment.getActivity())
                        .setItems(fragment.shareMenuItems, new DoneDialogClickListener(this))
                        .setTitle(fragment.getActivity().getResources().getString(R.string.prescription_my))
                        .show();
            } else {
                new AlertDialog.Builder(fragment.getActivity())
                        .setItems(fragment.deleteMenuItems, new PendingDialogClickListener(this))
                        .setTitle(fragment.getActivity().getResources().getString(R.string.prescription_my))
                        .show();
            }
        }
        // Returning true consumes the long press, so the list does not also deliver an item
        // click.
        return true;
    }
}

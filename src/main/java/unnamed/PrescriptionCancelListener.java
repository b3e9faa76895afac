/*
 * Dialog click handler for the prescription long-press menu; it forwards the chosen menu index to
 * the activity's cancel-dialog step.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavia.activity.FavoriteVerTwoActivity;

class PrescriptionCancelListener implements DialogInterface.OnClickListener {
    final FavoritePrescriptionLongClickListener owner;

    PrescriptionCancelListener(FavoritePrescriptionLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the same menu items the dialog showed, plus the fixed code 1; the surgery handler
        // passes 0 and the doctor-tab handler passes 6.
        FavoriteVerTwoActivity.showCancelDialog(owner.activity, which, FavoriteVerTwoActivity.getMenuItems(owner.activity), 1);
    }
}

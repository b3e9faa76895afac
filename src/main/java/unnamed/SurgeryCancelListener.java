/*
 * Dialog click handler for the surgery long-press menu, which forwards the chosen index to the
 * activity's cancel-dialog step.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavia.activity.FavoriteVerTwoActivity;

class SurgeryCancelListener implements DialogInterface.OnClickListener {
    final FavoriteSurgeryLongClickListener owner;

    SurgeryCancelListener(FavoriteSurgeryLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the dialog's menu items with the fixed code 0; the prescription handler uses 1.
        FavoriteVerTwoActivity.showCancelDialog(owner.activity, which, FavoriteVerTwoActivity.getMenuItems(owner.activity), 0);
    }
}

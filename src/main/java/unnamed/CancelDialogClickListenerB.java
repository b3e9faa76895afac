/*
 * Handles a pick in the dialog that FavoriteItemLongClickListenerB opens and passes it to the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavia.activity.FavoriteVerTwoActivity;

class CancelDialogClickListenerB implements DialogInterface.OnClickListener {
    final FavoriteItemLongClickListenerB longClickListener;

    CancelDialogClickListenerB(FavoriteItemLongClickListenerB longClickListener) {
        this.longClickListener = longClickListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the picked index; only the constant 3 differs from the A, C and D variants.
        FavoriteVerTwoActivity.showCancelDialog(longClickListener.activity, which, FavoriteVerTwoActivity.getMenuItems(longClickListener.activity), 3);
    }
}

/*
 * Handles a pick in the dialog that FavoriteItemLongClickListenerC opens and passes it to the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavia.activity.FavoriteVerTwoActivity;

class CancelDialogClickListenerC implements DialogInterface.OnClickListener {
    final FavoriteItemLongClickListenerC longClickListener;

    CancelDialogClickListenerC(FavoriteItemLongClickListenerC longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the picked index; only the constant 4 differs from the A, B and D variants.
        FavoriteVerTwoActivity.showCancelDialog(longClickListener.activity, which, FavoriteVerTwoActivity.getMenuItems(longClickListener.activity), 4);
    }
}

/*
 * Handles a pick in the dialog that FavoriteItemLongClickListenerD opens and passes it to the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavia.activity.FavoriteVerTwoActivity;

class CancelDialogClickListenerD implements DialogInterface.OnClickListener {
    final FavoriteItemLongClickListenerD longClickListener;

    CancelDialogClickListenerD(FavoriteItemLongClickListenerD longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the picked index; only the constant 5 differs from the A, B and C variants.
        FavoriteVerTwoActivity.showCancelDialog(longClickListener.activity, which, FavoriteVerTwoActivity.getMenuItems(longClickListener.activity), 5);
    }
}

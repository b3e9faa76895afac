/*
 * Handles a pick in the dialog that FavoriteItemLongClickListenerA opens and passes it to the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavia.activity.FavoriteVerTwoActivity;

class CancelDialogClickListenerA implements DialogInterface.OnClickListener {
    final FavoriteItemLongClickListenerA longClickListener;

    CancelDialogClickListenerA(FavoriteItemLongClickListenerA longClickListener) {
        this.longClickListener = longClickListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the picked index; only the constant 2 differs from the B, C and D variants.
        FavoriteVerTwoActivity.showCancelDialog(longClickListener.activity, which, FavoriteVerTwoActivity.getMenuItems(longClickListener.activity), 2);
    }
}

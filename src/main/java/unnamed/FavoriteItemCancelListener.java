/*
 * Dialog click handler for the menu that FavoriteItemLongClickListener shows; it hands the chosen
 * menu index to the activity's cancel-dialog step.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavia.activity.FavoriteVerTwoActivity;

/**
 * 取消收藏的监听器·
 */
class FavoriteItemCancelListener implements DialogInterface.OnClickListener {
    final FavoriteItemLongClickListener owner;

    FavoriteItemCancelListener(FavoriteItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the same menu items the dialog listed, plus the fixed code 6; the prescription
        // and surgery handlers pass 1 and 0.
        FavoriteVerTwoActivity.showCancelDialog(owner.activity, which, FavoriteVerTwoActivity.getMenuItems(owner.activity), 6);
    }
}

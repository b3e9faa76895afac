/*
 * A long press on a favourites row records that row, then opens a titled list dialog whose picks
 * go to CancelDialogClickListenerA.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;

public class FavoriteItemLongClickListenerA implements AdapterView.OnItemLongClickListener {
    final FavoriteVerTwoActivity activity;
    public FavoriteItemLongClickListenerA(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the row id narrowed to int, not the position, and does so before the dialog
        // appears.
        FavoriteVerTwoActivity.setLastPosition(activity, (int) id);
        new AlertDialog.Builder(activity)
                .setItems(FavoriteVerTwoActivity.getMenuItems(activity), new CancelDialogClickListenerA(this))
                .setTitle(activity.getResources().getString(R.string.favor_prescription_cancle))
                .show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}

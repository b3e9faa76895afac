/*
 * Long-press handler that records the pressed row and opens a dialog listing the activity's menu
 * items. Choosing an item runs FavoriteItemCancelListener, which reads the activity back through
 * this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;

public class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FavoriteVerTwoActivity activity;

    public FavoriteItemLongClickListener(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, narrowed to int, is stored as the last position, not the adapter position
        // argument.
        FavoriteVerTwoActivity.setLastPosition(activity, (int) id);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(FavoriteVerTwoActivity.getMenuItems(activity), new
                FavoriteItemCancelListener(this))
                .setTitle(activity.getResources().getString(R.string.favor_prescription_cancle))
                .show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}

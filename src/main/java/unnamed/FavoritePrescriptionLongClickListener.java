/*
 * Long-press handler for the prescription list that stores the pressed row and opens a dialog of
 * the activity's menu items. A choice is handled by PrescriptionCancelListener, which reaches the
 * activity through this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;

public class FavoritePrescriptionLongClickListener implements AdapterView.OnItemLongClickListener {
    final FavoriteVerTwoActivity activity;

    public FavoritePrescriptionLongClickListener(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the row id cast to int, not the position argument, as the activity's last
        // position.
        FavoriteVerTwoActivity.setLastPosition(activity, (int) id);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(FavoriteVerTwoActivity.getMenuItems(activity),
                new PrescriptionCancelListener(this))
                .setTitle(activity.getResources()
                        .getString(R.string.favor_prescription_cancle)).show();
        // True marks the long press as consumed, so the row's normal click does not also fire.
        return true;
    }
}

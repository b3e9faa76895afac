package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Bear;

/**
 * Long press on a cache-restored row. It shows the same dialog: OK hides the channel and Cancel
 * only closes it.
 */
class BearItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ChannelListCallback callback;

    BearItemLongClickListener(ChannelListCallback channelListCallback) {
        this.callback = channelListCallback;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View paramView, int position, long id) {
        // Stored before the dialog opens because the buttons only read pendingChannelId later.
        // Position 2 maps to bears index 0.
        this.callback.fragment.pendingChannelId = ((Bear) this.callback.fragment.bears.get(position - 2)).getId();
        this.callback.fragment.dialogBuilder = new AlertDialog.Builder(this.callback.fragment.getActivity());
        View view = AppUtils.inflateView(R.layout.dialog);
        TextView textView = (TextView) view.findViewById(R.id.message);
        textView.setText("隐藏该频道");
        this.callback.fragment.dialogBuilder.setView(view);
        this.callback.fragment.dialog = this.callback.fragment.dialogBuilder.create();
        LinearLayout okLayout = (LinearLayout) view.findViewById(R.id.ok);
        LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.cancel);
        okLayout.setOnClickListener(new FailedHideCancelListener(this));
        cancelLayout.setOnClickListener(new FailedHideOkListener(this));
        this.callback.fragment.dialog.show();
        // Returning true consumes the long press, so the list does not deliver an item
        // click.
        return true;
    }
}

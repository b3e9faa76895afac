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

    BearItemLongClickListener(ChannelListCallback paramChannelListCallback) {
        this.callback = paramChannelListCallback;
    }

    public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Stored before the dialog opens because the buttons only read pendingChannelId later.
        // Position 2 maps to bears index 0.
        this.callback.fragment.pendingChannelId = ((Bear) this.callback.fragment.bears.get(paramInt - 2)).getId();
        this.callback.fragment.dialogBuilder = new AlertDialog.Builder(this.callback.fragment.getActivity());
        View view = AppUtils.inflateView(R.layout.dialog);
        TextView textView = (TextView) view.findViewById(R.id.message);
        textView.setText("隐藏该频道");
        this.callback.fragment.dialogBuilder.setView(view);
        this.callback.fragment.dialog = this.callback.fragment.dialogBuilder.create();
        LinearLayout localLinearLayout1 = (LinearLayout) view.findViewById(R.id.ok);
        LinearLayout localLinearLayout2 = (LinearLayout) view.findViewById(R.id.cancel);
        localLinearLayout1.setOnClickListener(new FailedHideCancelListener(this));
        localLinearLayout2.setOnClickListener(new FailedHideOkListener(this));
        this.callback.fragment.dialog.show();
        // Returning true consumes the long press, so the list does not deliver an item
        // click.
        return true;
    }
}

package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Bear;

/**
 * Long press on a channel row, bound directly to the fragment. OK hides the channel and Cancel
 * only closes the dialog.
 */
class ChannelItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PrescriptionFragment fragment;

    ChannelItemLongClickListener(PrescriptionFragment paramPrescriptionFragment) {
        this.fragment = paramPrescriptionFragment;
    }

    public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Stored before the dialog opens because the buttons only read pendingChannelId later.
        // Position 2 maps to bears index 0.
        this.fragment.pendingChannelId = ((Bear) this.fragment.bears.get(paramInt - 2)).getId();
        this.fragment.dialogBuilder = new AlertDialog.Builder(this.fragment.getActivity());
        View localView = AppUtils.inflateView(R.layout.dialog);
        TextView localTextView = (TextView) localView.findViewById(R.id.message);
        localTextView.setText("隐藏该频道");
        this.fragment.dialogBuilder.setView(localView);
        this.fragment.dialog = this.fragment.dialogBuilder.create();
        LinearLayout localLinearLayout1 = (LinearLayout) localView.findViewById(R.id.ok);
        LinearLayout localLinearLayout2 = (LinearLayout) localView.findViewById(R.id.cancel);
        localLinearLayout1.setOnClickListener(new ChannelHideCancelListener(this));
        localLinearLayout2.setOnClickListener(new ChannelHideOkListener(this));
        this.fragment.dialog.show();
        // Returning true consumes the long press, so the list does not also deliver an item
        // click.
        return true;
    }
}

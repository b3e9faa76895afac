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

    ChannelItemLongClickListener(PrescriptionFragment prescriptionFragment) {
        this.fragment = prescriptionFragment;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View paramView, int position, long id) {
        // Stored before the dialog opens because the buttons only read pendingChannelId later.
        // Position 2 maps to bears index 0.
        this.fragment.pendingChannelId = ((Bear) this.fragment.bears.get(position - 2)).getId();
        this.fragment.dialogBuilder = new AlertDialog.Builder(this.fragment.getActivity());
        View view = AppUtils.inflateView(R.layout.dialog);
        TextView textView = (TextView) view.findViewById(R.id.message);
        textView.setText("隐藏该频道");
        this.fragment.dialogBuilder.setView(view);
        this.fragment.dialog = this.fragment.dialogBuilder.create();
        LinearLayout okLayout = (LinearLayout) view.findViewById(R.id.ok);
        LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.cancel);
        okLayout.setOnClickListener(new ChannelHideCancelListener(this));
        cancelLayout.setOnClickListener(new ChannelHideOkListener(this));
        this.fragment.dialog.show();
        // Returning true consumes the long press, so the list does not also deliver an item
        // click.
        return true;
    }
}

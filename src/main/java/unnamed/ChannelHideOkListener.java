package unnamed;

import android.view.View;

/**
 * Cancel button of the dialog: it only dismisses it and changes no channel.
 */
class ChannelHideOkListener implements View.OnClickListener {
    final ChannelItemLongClickListener parent;

    ChannelHideOkListener(ChannelItemLongClickListener channelItemLongClickListener) {
        this.parent = channelItemLongClickListener;
    }

    public void onClick(View view) {
        this.parent.fragment.dialog.dismiss();
    }
}

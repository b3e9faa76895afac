package unnamed;

import android.view.View;

/**
 * Cancel button of the dialog: it only dismisses it and changes no channel.
 */
class ChannelHideOkListener implements View.OnClickListener {
    final ChannelItemLongClickListener parent;

    ChannelHideOkListener(ChannelItemLongClickListener paramChannelItemLongClickListener) {
        this.parent = paramChannelItemLongClickListener;
    }

    public void onClick(View paramView) {
        this.parent.fragment.dialog.dismiss();
    }
}

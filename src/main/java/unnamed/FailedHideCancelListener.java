package unnamed;

import android.view.View;

class FailedHideCancelListener implements View.OnClickListener {
    final BearItemLongClickListener parent;

    FailedHideCancelListener(BearItemLongClickListener paramBearItemLongClickListener) {
        this.parent = paramBearItemLongClickListener;
    }

    /**
     * Copies the pending id into channelId first, because removeChannel acts on channelId.
     */
    public void onClick(View paramView) {
        this.parent.callback.fragment.channelId = this.parent.callback.fragment.pendingChannelId;
        this.parent.callback.fragment.removeChannel();
        new FailedReloadThread(this).start();
    }
}

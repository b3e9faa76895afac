/*
 * OK handler of the dialog from BearItemLongClickListener on a cache-restored list: it copies
 * pendingChannelId into channelId, calls removeChannel, then starts FailedReloadThread.
 */
package unnamed;

import android.view.View;

class FailedHideCancelListener implements View.OnClickListener {
    final BearItemLongClickListener parent;

    FailedHideCancelListener(BearItemLongClickListener bearItemLongClickListener) {
        this.parent = bearItemLongClickListener;
    }

    public void onClick(View view) {
        this.parent.callback.fragment.channelId = this.parent.callback.fragment.pendingChannelId;
        this.parent.callback.fragment.removeChannel();
        new FailedReloadThread(this).start();
    }
}

/*
 * OK handler of the dialog built by ChannelItemLongClickListener: it copies the pending id into
 * channelId, calls removeChannel, then starts ChannelReloadThread to reload after 200 ms.
 */
package unnamed;

import android.view.View;

class ChannelHideCancelListener implements View.OnClickListener {
    final ChannelItemLongClickListener parent;

    ChannelHideCancelListener(ChannelItemLongClickListener channelItemLongClickListener) {
        this.parent = channelItemLongClickListener;
    }

    public void onClick(View view) {
        this.parent.fragment.channelId = this.parent.fragment.pendingChannelId;
        this.parent.fragment.removeChannel();
        new ChannelReloadThread(this).start();
    }
}

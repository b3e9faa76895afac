/*
 * Click handler for the hide dialog's OK button: it marks the long-pressed channel as the one to
 * remove, calls removeChannel, then starts a background thread that reloads the list after a short
 * delay.
 */
package unnamed;

import android.view.View;

class AccordingHideCancelListener implements View.OnClickListener {
    final AccordingItemLongClickListener parent;

    AccordingHideCancelListener(AccordingItemLongClickListener accordingItemLongClickListener) {
        this.parent = accordingItemLongClickListener;
    }

    public void onClick(View view) {
        this.parent.callback.fragment.channelId = this.parent.callback.fragment.pendingChannelId;
        this.parent.callback.fragment.removeChannel();
        new AccordingReloadThread(this).start();
    }
}

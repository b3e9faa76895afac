/*
 * Started by ChannelHideCancelListener after removeChannel: it waits 200 ms, then calls the
 * fragment's loadPrescriptions with mode "other"; an interrupt skips that reload and prints the
 * trace.
 */
package unnamed;

class ChannelReloadThread extends Thread {
    final ChannelHideCancelListener parent;

    ChannelReloadThread(ChannelHideCancelListener channelHideCancelListener) {
        this.parent = channelHideCancelListener;
    }

    public void run() {
        try {
            sleep(200L);
            this.parent.parent.fragment.loadPrescriptions("other");
            return;
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
    }
}

/*
 * Background thread started by the OK handler: it sleeps 200 ms, then calls loadPrescriptions with
 * mode "other"; an interrupt during the sleep skips the reload and only prints the stack trace.
 */
package unnamed;

class AccordingReloadThread extends Thread {
    final AccordingHideCancelListener parent;

    AccordingReloadThread(AccordingHideCancelListener accordingHideCancelListener) {
        this.parent = accordingHideCancelListener;
    }

    public void run() {
        try {
            sleep(200L);
            this.parent.parent.callback.fragment.loadPrescriptions("other");
            return;
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
    }
}

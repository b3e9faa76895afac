/*
 * Started by FailedHideCancelListener: it sleeps 200 ms off the main thread, then calls
 * loadPrescriptions with mode "other"; if interrupted while sleeping, it prints the trace and
 * skips the reload.
 */
package unnamed;

class FailedReloadThread extends Thread {
    final FailedHideCancelListener parent;

    FailedReloadThread(FailedHideCancelListener failedHideCancelListener) {
        this.parent = failedHideCancelListener;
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

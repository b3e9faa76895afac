/*
 * Timer task that, while the fragment has a non-empty user id, asks the fragment's handler to
 * redraw the list with message 0.
 */
package unnamed;

import java.util.TimerTask;

class ReloadTimerTask extends TimerTask {
    final MeDeletePrescriptionCallback callback;

    ReloadTimerTask(MeDeletePrescriptionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.userId != null && !callback.fragment.userId.isEmpty()) {

            callback.fragment.handler.sendEmptyMessage(0);
        }
    }
}

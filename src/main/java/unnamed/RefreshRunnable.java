/*
 * Runs the delayed refresh step: resets the page and selected position to 0, then reloads the list
 * in "refresh" mode.
 */
package unnamed;

import com.meltavia.activity.ChannelPrescriptionListActivity;

class RefreshRunnable implements Runnable {
    final PrescriptionRefreshListener listener;

    RefreshRunnable(PrescriptionRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ChannelPrescriptionListActivity.setPage(listener.activity, 0);
        ChannelPrescriptionListActivity.setSelectedPosition(listener.activity, 0);
        // Both counters are reset even when the user id is null or empty and no request is made.
        if (ChannelPrescriptionListActivity.getUserId(listener.activity) != null
                && !ChannelPrescriptionListActivity.getUserId(listener.activity).isEmpty()) {
            listener.activity.loadPrescriptions("refresh");
        }
    }
}

/*
 * Restarts the prescription results from the beginning. It resets page, selection and offset to 0,
 * then searches in "refresh" mode, whose callback replaces the adapter's contents.
 */
package unnamed;

import com.meltavia.activity.SearchPrescriptionResultsListActivity;

class PrescriptionResultsRefreshTask implements Runnable {
    final PrescriptionResultsRefreshListener listener;

    PrescriptionResultsRefreshTask(PrescriptionResultsRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        SearchPrescriptionResultsListActivity.setPage(this.listener.activity, Integer.valueOf(0));
        SearchPrescriptionResultsListActivity.setSelection(this.listener.activity, Integer.valueOf(0));
        // With offset at 0, a load-more before the new response arrives finds no remaining items,
        // because no size is below 0, and shows no_more.
        SearchPrescriptionResultsListActivity.setOffset(this.listener.activity, Integer.valueOf(0));
        SearchPrescriptionResultsListActivity.search(this.listener.activity, "refresh", SearchPrescriptionResultsListActivity.getKeyWord(this.listener.activity));
    }
}

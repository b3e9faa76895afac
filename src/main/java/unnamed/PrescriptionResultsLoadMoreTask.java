/*
 * Runs the delayed load-more step for the prescription results list. If the adapter holds fewer
 * items than the stored total, it bumps the page and searches again in "more" mode with the
 * current keyword. Otherwise it shows the no_more toast and ends the refresh at the current
 * selection.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.activity.SearchPrescriptionResultsListActivity;

class PrescriptionResultsLoadMoreTask implements Runnable {
    final PrescriptionResultsRefreshListener listener;

    PrescriptionResultsLoadMoreTask(PrescriptionResultsRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Example: 20 loaded of a total of 35 requests the next page, while 35 of 35 goes to the
        // no_more branch.
        if (SearchPrescriptionResultsListActivity.getAdapter(this.listener.activity).getPrescriptions().size() < SearchPrescriptionResultsListActivity.getOffset(this.listener.activity).intValue()) {
            SearchPrescriptionResultsListActivity.getPage(this.listener.activity);
            SearchPrescriptionResultsListActivity.setPage(this.listener.activity, Integer.valueOf(SearchPrescriptionResultsListActivity.getPage(this.listener.activity).intValue() + 1));
            SearchPrescriptionResultsListActivity.search(this.listener.activity, "more", SearchPrescriptionResultsListActivity.getKeyWord(this.listener.activity));
            return;
        }
        ToastHelper.show(this.listener.activity.getApplicationContext(), R.string.no_more);
        SearchPrescriptionResultsListActivity.finishRefresh(this.listener.activity, SearchPrescriptionResultsListActivity.getSelection(this.listener.activity).intValue());
    }
}

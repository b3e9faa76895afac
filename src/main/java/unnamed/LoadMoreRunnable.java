/*
 * Runs the delayed load-more step posted by PrescriptionRefreshListener: it either requests the
 * next page of prescriptions from the list activity or, when the adapter already holds as many
 * items as the server reported, stops further loading.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.ChannelPrescriptionListActivity;

class LoadMoreRunnable implements Runnable {
    final PrescriptionRefreshListener listener;

    LoadMoreRunnable(PrescriptionRefreshListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        // More data is assumed while the item count is below pageOffset, the server's total count
        // of the channel's prescriptions. For example, with 25 it keeps loading until 25 items.
        if (ChannelPrescriptionListActivity.getAdapter(listener.activity).getPrescriptions().size() < ChannelPrescriptionListActivity.getPageOffset(listener.activity)) {
            ChannelPrescriptionListActivity.getPage(listener.activity);
            // The page number is advanced before the request and stays advanced even if no request
            // is made below.
            ChannelPrescriptionListActivity.setPage(listener.activity, ChannelPrescriptionListActivity.getPage(listener.activity) + 1);
            // A null or empty user id skips the request for this page.
            if (ChannelPrescriptionListActivity.getUserId(listener.activity) != null
                    && !ChannelPrescriptionListActivity.getUserId(listener.activity).isEmpty()) {
                listener.activity.loadPrescriptions("more");
            }
        } else {
            // With nothing left to load it shows the no-more toast, hides the loading bar that
            // onLoadMore made visible and turns off pull-to-load on the list.
            Toast.makeText(listener.activity.getApplicationContext(), R.string.no_more, Toast.LENGTH_LONG).show();
            ChannelPrescriptionListActivity.getLoadingBar(listener.activity).setVisibility(View.GONE);
            ChannelPrescriptionListActivity.getXListView(listener.activity).setPullLoadEnable(false);
        }
    }
}

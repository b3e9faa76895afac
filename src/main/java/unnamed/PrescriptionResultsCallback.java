/*
 * Handles a prescription search response for the results list. It stores the total count as the
 * activity's offset and converts the hits into Prescription items. The mode "refresh" replaces the
 * adapter's contents, and any other mode (such as "more" from the load-more task) appends. It then
 * advances the selection by the number of items received. On failure it shows the no-network page
 * inside the R.id.layout view.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.SearchPrescriptionResultsListActivity;
import com.meltavia.domain.Es;
import com.meltavia.domain.Prescription;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrescriptionResultsCallback implements Callback<Es> {
    final SearchPrescriptionResultsListActivity activity;
    /**
     * Compared with equals, so it must be non-null.
     */
    final String mode;

    public PrescriptionResultsCallback(SearchPrescriptionResultsListActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void success(Es prescriptions, Response response) {
        onPrescriptionsLoaded(prescriptions, response);
    }

    @Override
    public void failure(RetrofitError error) {
        CommonUtils.showNoNetworkPage(this.activity.getApplicationContext(), (LinearLayout) this.activity.findViewById(R.id.layout));
    }

    public void onPrescriptionsLoaded(Es prescriptions, Response response) {
        // PrescriptionResultsLoadMoreTask compares the adapter's size against this stored total to
        // decide whether another page exists.
        SearchPrescriptionResultsListActivity.setOffset(this.activity, Integer.valueOf(prescriptions.getCount()));
        List<Prescription> items = new ArrayList();
        items = AvatarLoader.toPrescriptions(prescriptions.getResult().getHits().getHits());
        // The size is kept for the selection update at the end.
        int itemSize = items.size();
        if (items != null) {
            PreferenceStore.getUser(this.activity).getNickname();
            // An empty response clears the adapter in either mode and shows a toast, so an empty
            // "more" page also empties the list.
            if (items.size() == 0) {
                SearchPrescriptionResultsListActivity.getAdapter(this.activity).clear();
                Toast.makeText(this.activity.getApplicationContext(), R.string.prescription_empty_list, Toast.LENGTH_LONG).show();
            } else if (this.mode.equals("refresh")) {
                SearchPrescriptionResultsListActivity.getAdapter(this.activity).setPrescriptions(items);
            } else {
                SearchPrescriptionResultsListActivity.getAdapter(this.activity).addPrescriptions(items);
            }
        }
        // finishRefresh gets the selection from before this page, and then the selection moves on.
        // Example: selection 20 and 10 items call finishRefresh(20) and then set the selection to
        // 30.
        SearchPrescriptionResultsListActivity.finishRefresh(this.activity, SearchPrescriptionResultsListActivity.getSelection(this.activity).intValue());
        SearchPrescriptionResultsListActivity.setSelection(this.activity, Integer.valueOf(SearchPrescriptionResultsListActivity.getSelection(this.activity).intValue() + itemSize));
    }
}

/*
 * Handles a related-drugs response for the more-list screen. It stores the disease's document
 * count and name buckets on the activity. It then replaces or extends the drug adapter's buckets
 * according to the mode given at construction, and binds that adapter and the list listeners
 * again.
 */
package unnamed;

import com.meltavia.activity.MoreListActivity;
import com.meltavia.domain.RelateDrugs;

import android.widget.Toast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RelateDrugsCallback implements Callback<RelateDrugs> {
    final MoreListActivity activity;
    final String mode;

    public RelateDrugsCallback(MoreListActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void success(RelateDrugs relateDrugsResult, Response response) {
        onDrugsLoaded(relateDrugsResult, response);
    }

    public void onDrugsLoaded(RelateDrugs relateDrugsResult, Response response) {
        MoreListActivity.setResultCount(activity, relateDrugsResult.getResult().getDrugs().getDisease().getDoc_count());
        activity.buckets = relateDrugsResult.getResult().getDrugs().getDisease()
                .getName().getBuckets();
        // "refresh" replaces the buckets, and any other mode, such as "more", appends them, so
        // paging adds rows.
        if (this.mode.equals("refresh")) {
            MoreListActivity.getDrugAdapter(activity).setBuckets(
                    activity.buckets);
        } else {
            MoreListActivity.getDrugAdapter(activity).appendBuckets(
                    activity.buckets);
        }
        MoreListActivity.getListView(activity).setAdapter(
                MoreListActivity.getDrugAdapter(activity));
        MoreListActivity.setListeners(activity);
    }

    @Override
    public void failure(RetrofitError error) {
        // Failure shows only a toast, and the current rows stay.
        Toast.makeText(activity, com.meltavia.R.string.no_network, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles a search response for the more-list screen. It stores the total count, converts the hits
 * to prescriptions on the activity, binds the prescription adapter and listeners, then fills the
 * adapter. The mode given at construction decides whether the new page replaces or extends what is
 * shown.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.activity.MoreListActivity;
import com.meltavia.domain.Es;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EsSearchCallback implements Callback<Es> {
    final MoreListActivity activity;
    final String mode;

    public EsSearchCallback(MoreListActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void success(Es esResult, Response response) {
        onEsLoaded(esResult, response);
    }

    public void onEsLoaded(Es esResult, Response response) {
        MoreListActivity.setTotalCount(activity, esResult.getCount());
        // The converted list is kept in the activity field and is also what the adapter receives
        // below.
        activity.prescriptions = AvatarLoader.toPrescriptions(esResult
                .getResult().getHits().getHits());
        MoreListActivity.getListView(activity).setAdapter(
                MoreListActivity.getPrescriptionAdapter(activity));
        MoreListActivity.setListeners(activity);
        if (activity.prescriptions != null
                && !activity.prescriptions.isEmpty()
                && activity.prescriptions.size() != 0) {
            // "refresh" replaces the adapter's prescriptions, and any other mode, such as "more",
            // appends them. An empty result leaves the adapter unchanged.
            if (this.mode.equals("refresh")) {
                MoreListActivity.getPrescriptionAdapter(activity).setPrescriptions(
                        activity.prescriptions);

            } else {
                MoreListActivity.getPrescriptionAdapter(activity).addPrescriptions(
                        activity.prescriptions);
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // On failure only a toast is shown, and the list keeps its current content.
        Toast.makeText(activity, com.meltavia.R.string.no_network, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Receives the search results for the comment and footprint list. The hits become the activity's
 * prescriptions and the list of count results is reset. Then either the empty page is shown or a
 * count request is started for each prescription.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.PrescriptionCommentFootListActivity;
import com.meltavia.domain.Es;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The prescriptions of the doctor, disease or drug; then their comment and view counts, one request
 * each. No prescription shows the empty page.
 */
public class CommentFootSearchCallback implements Callback<Es> {
    final PrescriptionCommentFootListActivity activity;

    public CommentFootSearchCallback(PrescriptionCommentFootListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Es es, Response response) {
        PrescriptionCommentFootListActivity.setPrescriptions(activity, AvatarLoader.toPrescriptions(es.getResult().getHits().getHits()));
        // The counts are cleared before any request starts, so the handler's size check only
        // counts results for this search.
        PrescriptionCommentFootListActivity.setFootprintNums(activity, new ArrayList());
        if (PrescriptionCommentFootListActivity.getPrescriptions(activity).isEmpty()) {
            PrescriptionCommentFootListActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
            PrescriptionCommentFootListActivity.getListView(activity).setVisibility(View.GONE);
        } else {
            for (int i = 0; i < PrescriptionCommentFootListActivity.getPrescriptions(activity).size(); i++) {
                // Each request is given the prescription's index in the list, from 0 up to size
                // minus 1.
                activity.loadFootprintNum(i);
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // On failure only the empty page is made visible; the list view keeps whatever visibility
        // it had.
        PrescriptionCommentFootListActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
    }
}

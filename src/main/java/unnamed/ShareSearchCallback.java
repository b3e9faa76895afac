/*
 * Turns one search response into list rows. The nested hits are converted with
 * AvatarLoader.toPrescriptions, and the list's loading state is ended whether the request succeeds
 * or fails.
 */
package unnamed;

import com.meltavia.activity.PrescriptionShareListActivity;
import com.meltavia.domain.Es;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One page of shared prescriptions: "refresh" replaces the rows, "more" appends them.
 */
public class ShareSearchCallback implements Callback<Es> {
    final PrescriptionShareListActivity activity;
    /**
     * Any value other than "refresh" falls through to the append branch.
     */
    final String type;

    public ShareSearchCallback(PrescriptionShareListActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void success(Es es, Response response) {
        if (type.equals("refresh")) {
            // The hits list sits inside a hits object inside the result, and it is converted to
            // Prescription rows before being handed to the adapter.
            PrescriptionShareListActivity.getAdapter(activity).setPrescriptions(AvatarLoader.toPrescriptions(es.getResult().getHits().getHits()));
        } else {
            PrescriptionShareListActivity.getAdapter(activity).addPrescriptions(AvatarLoader.toPrescriptions(es.getResult().getHits().getHits()));
        }
        // loadComplete also runs on failure, so the list leaves its loading state either way.
        PrescriptionShareListActivity.getListView(activity).loadComplete();
    }

    @Override
    public void failure(RetrofitError error) {
        // A failed request changes no rows and shows no message.
        PrescriptionShareListActivity.getListView(activity).loadComplete();
    }
}

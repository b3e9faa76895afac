/*
 * Appends each count result to the activity's list and only then sends empty message 291 to its
 * handler, so the handler always finds the new entry.
 */
package unnamed;

import com.meltavia.activity.PrescriptionCommentFootListActivity;
import com.meltavia.domain.ApiCommentFootprintNumResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Keeps one prescription's comment and view counts and tells the page's handler (message 291).
 */
public class FootprintNumCallback implements Callback<ApiCommentFootprintNumResult> {
    final PrescriptionCommentFootListActivity activity;

    public FootprintNumCallback(PrescriptionCommentFootListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void success(ApiCommentFootprintNumResult result, Response response) {
        // Each successful response adds one more entry; nothing here clears the list.
        PrescriptionCommentFootListActivity.getFootprintNums(activity).add(result);
        PrescriptionCommentFootListActivity.getHandler(activity).sendEmptyMessage(291);
    }

    /**
     * A failure adds no entry and sends no message, so the handler is not told.
     */
    @Override
    public void failure(RetrofitError error) {
    }
}

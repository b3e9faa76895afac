package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionUerCommentActivity;
import com.meltavia.domain.PrescriptionReview;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The rating screen's review, sent: the screen closes with result 1001 ("result" true); on failure
 * it stays open so the user can send again.
 */
public class ReviewSubmitCallback implements Callback<PrescriptionReview> {

    final PrescriptionUerCommentActivity activity;

    public ReviewSubmitCallback(PrescriptionUerCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(PrescriptionReview prescriptionReview, Response response) {
        Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_SHORT).show();
        Intent data = new Intent();
        data.putExtra("result", true);
        activity.setResult(1001, data);
        activity.finish();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
    }
}

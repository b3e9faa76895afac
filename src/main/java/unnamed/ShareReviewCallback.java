/*
 * Handles the reply after a prescription review is shared. Success shows a toast and closes the
 * activity without setting a result, unlike SubmitReviewCallback. Failure only shows a failure
 * toast and leaves the screen open. The returned review object is not read.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.PrescriptionReview;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareReviewCallback implements Callback<PrescriptionReview> {

    final PrescriptionShowPicVer150Activity activity;

    public ShareReviewCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(PrescriptionReview prescriptionReview, Response response) {
        handleSuccess(prescriptionReview, response);
    }

    public void handleSuccess(PrescriptionReview prescriptionReview, Response response) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.success), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.fail), Toast.LENGTH_SHORT).show();
    }
}

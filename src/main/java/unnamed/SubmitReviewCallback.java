/*
 * Handles the reply after a prescription review is submitted. Success shows a toast, sets the
 * activity result to code 1001 with a "result" extra of true, and finishes, so the calling screen
 * receives that pair in its result handler. Failure shows a toast and the screen stays open.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.PrescriptionReview;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubmitReviewCallback implements Callback<PrescriptionReview> {

    final PrescriptionShowPicVer150Activity activity;

    public SubmitReviewCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(PrescriptionReview prescriptionReview, Response response) {
        handleSuccess(prescriptionReview, response);
    }

    public void handleSuccess(PrescriptionReview prescriptionReview, Response response) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.success), Toast.LENGTH_SHORT).show();
        Intent data = new Intent();
        data.putExtra("result", true);
        // setResult has to come before finish, or the caller would not receive this code and data.
        activity.setResult(1001, data);
        activity.finish();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.fail), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Reports the outcome of the share request sent by sharePrescription with a short toast, showing
 * either the success or the fail string.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.PrescriptionReview;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ReviewShareCallback implements Callback {
    final MeFragment fragment;

    ReviewShareCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object object, Response response) {

        // The reply must be a PrescriptionReview or this cast throws ClassCastException.
        this.handleReviewSuccess((PrescriptionReview) object, response);
    }

    public void handleReviewSuccess(PrescriptionReview prescriptionReview, Response response){
        Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getString(R.string.success), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getString(R.string.fail), Toast.LENGTH_SHORT).show();
    }
}

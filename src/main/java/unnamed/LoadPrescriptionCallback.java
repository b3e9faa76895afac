/*
 * Retrofit callback for the rating screen. Success stores the body, then binds it. Failure puts a
 * no-network page into parent_lin.
 */
package unnamed;

import android.view.ViewGroup;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionUerCommentActivity;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The rating screen's load of its prescription by id: stores it and shows its details.
 */
public class LoadPrescriptionCallback implements Callback<Prescription> {

    final PrescriptionUerCommentActivity activity;

    public LoadPrescriptionCallback(PrescriptionUerCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Prescription prescription, Response response) {
        // Stored first because bindPrescriptionInfoOf takes only the activity; the body is stored
        // without a null check.
        PrescriptionUerCommentActivity.setPrescription(activity, prescription);
        PrescriptionUerCommentActivity.bindPrescriptionInfoOf(activity);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Every failure, including server errors, shows the no-network page, with no 404
        // distinction.
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), (ViewGroup) activity.findViewById(R.id.parent_lin));
    }
}

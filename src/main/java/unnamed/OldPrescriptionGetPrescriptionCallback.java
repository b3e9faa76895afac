package unnamed;

import android.view.ViewGroup;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older prescription page's load of its prescription (the page calls it
 * GetPrescriptionCallback; that name belongs to the newer page's callback): stores it, notes
 * whether the user has reviewed it and shows it.
 */
public class OldPrescriptionGetPrescriptionCallback implements Callback<Prescription> {

    final PrescriptionShowPicOldActivity activity;

    public OldPrescriptionGetPrescriptionCallback(PrescriptionShowPicOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Prescription prescription, Response response) {
        // Stored first: bindViews takes only the activity and reads the stored value.
        PrescriptionShowPicOldActivity.setPrescription(activity, prescription);
        PrescriptionShowPicOldActivity.setReviewed(activity, prescription.getRating() != null
                && Boolean.TRUE.equals(prescription.getRating().getIsReviewed()));
        PrescriptionShowPicOldActivity.bindViewsOf(activity);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), (ViewGroup) activity.findViewById(R.id.parent_lin));
    }
}

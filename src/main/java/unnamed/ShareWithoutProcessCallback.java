package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older prescription page's share button: once the server has marked the prescription shared,
 * the page's shared flag follows and a toast says so.
 */
public class ShareWithoutProcessCallback implements Callback<Prescription> {

    final PrescriptionShowPicOldActivity activity;

    public ShareWithoutProcessCallback(PrescriptionShowPicOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Prescription prescription, Response response) {
        PrescriptionShowPicOldActivity.setSharedFlag(activity, true);
        Toast.makeText(activity.getApplicationContext(), R.string.prescription_share_done, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.prescription_share_error, Toast.LENGTH_SHORT).show();
    }
}

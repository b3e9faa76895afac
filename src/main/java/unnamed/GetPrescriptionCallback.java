/*
 * Loads the prescription shown by the activity. On success it stores the prescription, binds it to
 * the views and hides the bar layout. On failure, the toString text of the error body decides the
 * outcome. One exact value brings up a dialog whose OK button closes the activity. Every other
 * failure, including one with no response or no body, shows the no-network page.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetPrescriptionCallback implements Callback<Prescription> {

    final PrescriptionShowPicVer150Activity activity;

    public GetPrescriptionCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Prescription prescription, Response response) {
        handleSuccess(prescription, response);
    }

    public void handleSuccess(Prescription prescription, Response response) {
        // Order matters: bindPrescription receives only the activity, so the prescription must be
        // stored first.
        PrescriptionShowPicVer150Activity.setPrescription(activity, prescription);
        PrescriptionShowPicVer150Activity.bindPrescription(activity);
        // The bar is hidden only after binding. On failure it stays as it was.
        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.bar);
        bar.setVisibility(View.GONE);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Response errorResponse = retrofitError.getResponse();
        // A failure with no HTTP response, such as a connection error, or with no body yields an
        // empty string, which never matches the text below.
        String body = errorResponse != null && errorResponse.getBody() != null
                ? errorResponse.getBody().toString() : "";
        System.out.println(body);
        // an error body of this size means the prescription was deleted
        if (body.equals("TypedByteArray[length=60]")) {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.dialog_prompt))
                    .setMessage(activity.getString(R.string.prescription_deleted_prompt))
                    .setPositiveButton(activity.getString(R.string.ok), new DeleteDialogClickListener(this))
                    .show();
        } else {
            RelativeLayout parent_lin = (RelativeLayout) activity.findViewById(R.id.parent_lin);
            CommonUtils.showNoNetworkPage(activity.getApplicationContext(), parent_lin);
        }
    }
}

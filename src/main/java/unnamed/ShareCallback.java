/*
 * Reports the outcome of the update started by PrescriptionListAdapter.sharePrescription as a long
 * toast in the adapter's context. Neither path touches the adapter's items or refreshes the list.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ShareCallback implements Callback {

    final PrescriptionListAdapter adapter;

    ShareCallback(PrescriptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void success(Object o, Response response) {
        // The response body must be a Prescription, or this cast throws.
        onShareSuccess((Prescription) o, response);
    }

    public void onShareSuccess(
            Prescription prescription,
            Response response) {
        Toast.makeText(adapter.context, R.string.prescription_share_done, Toast.LENGTH_LONG).show();
    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(adapter.context, R.string.prescription_share_error, Toast.LENGTH_LONG).show();
    }
}

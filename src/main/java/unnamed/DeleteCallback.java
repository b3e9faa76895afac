package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * On success, removes the row at the position captured when the button was bound. The list must
 * keep that index until the reply arrives.
 */
class DeleteCallback implements Callback {
    final PrescriptionListAdapter adapter;
    final int position;

    DeleteCallback(PrescriptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void success(Object o, Response response) {
        // The response body must be a Prescription, or the cast throws.
        onDeleteSuccess((Prescription) o, response);
    }

    public void onDeleteSuccess(
            Prescription prescription,
            Response response) {
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, R.string.prescription_delete_done, Toast.LENGTH_LONG).show();
    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(adapter.context, R.string.prescription_delete_error, Toast.LENGTH_LONG).show();
    }
}

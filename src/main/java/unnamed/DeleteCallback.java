package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * On success, removes the row that was at the position captured when the button was bound, even
 * if the list has shifted before the reply arrives.
 */
class DeleteCallback implements Callback {
    final PrescriptionListAdapter adapter;
    final int position;
    private final Object item;

    DeleteCallback(PrescriptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.item = adapter.items.get(position);
    }

    @Override
    public void success(Object o, Response response) {
        // The response body must be a Prescription, or the cast throws.
        onDeleteSuccess((Prescription) o, response);
    }

    public void onDeleteSuccess(
            Prescription prescription,
            Response response) {
        adapter.items.remove(item);
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, R.string.prescription_delete_done, Toast.LENGTH_LONG).show();
    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(adapter.context, R.string.prescription_delete_error, Toast.LENGTH_LONG).show();
    }
}

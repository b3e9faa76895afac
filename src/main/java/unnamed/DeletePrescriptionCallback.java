/*
 * Handles the server's answer to a delete request started by the adapter. On success it drops the
 * row at the position captured when the delete button was bound, then redraws the list; success
 * and failure each show a long toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DeletePrescriptionCallback implements Callback {
	final PrescriptionListAdapter2 adapter;
	final int position;
	DeletePrescriptionCallback(PrescriptionListAdapter2 prescriptionListAdapter, int position)
	{
	  this.adapter = prescriptionListAdapter;
	  this.position = position;
	}
	
	public void success(Object object, Response response) {
		handleSuccess((Prescription) object, response);
	}

	public void handleSuccess(Prescription task, Response response) {

      	// Removal waits for the server's confirmation, so a failed request leaves the list as it
      	// was.
      	this.adapter.prescriptions.remove(position);
     
      	this.adapter.notifyDataSetChanged();
      	Toast.makeText(this.adapter.context, R.string.prescription_delete_done, Toast.LENGTH_LONG).show();
	}

	public void failure(RetrofitError retrofitError) {
		Toast.makeText(this.adapter.context, R.string.prescription_delete_error, Toast.LENGTH_LONG).show();
	}
	
}

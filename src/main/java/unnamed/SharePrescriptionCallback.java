/*
 * Reports the result of a share update started by the adapter with a long toast built from the
 * adapter's context; it leaves the adapter's list and views unchanged.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SharePrescriptionCallback implements Callback {
    final PrescriptionListAdapter2 adapter;
    
    SharePrescriptionCallback(PrescriptionListAdapter2 prescriptionListAdapter)
    {
      this.adapter = prescriptionListAdapter;
    }
    public void success(Object object, Response response) {
        // The response body is cast to Prescription before handleSuccess, which does not read it.
        handleSuccess((Prescription) object, response);
    }
    
    public void handleSuccess(Prescription task, Response response){
       
         Toast.makeText(this.adapter.context, R.string.prescription_share_done, Toast.LENGTH_LONG).show();
     
    }
    
    public void failure(RetrofitError retrofitError) {
       Toast.makeText(this.adapter.context, R.string.prescription_share_error, Toast.LENGTH_LONG).show();
    }
}

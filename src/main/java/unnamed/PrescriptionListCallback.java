/*
 * Applies a page of channel prescriptions from the server to the list activity. The server's total
 * becomes the offset LoadMoreRunnable compares against, items replace or extend the adapter's list
 * by mode, and loading is ended on success and failure.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.domain.Postchannel;
import com.meltavia.domain.Postchannellist;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrescriptionListCallback implements Callback<Postchannel> {
    final ChannelPrescriptionListActivity activity;
    final String mode;

    public PrescriptionListCallback(ChannelPrescriptionListActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void success(Postchannel postchannel, Response response) {
        handleResponse(postchannel, response);
    }

    public void handleResponse(Postchannel postchannel, Response response) {
        // The total is stored first, even when the item list is null or empty.
        ChannelPrescriptionListActivity.setPageOffset(activity, postchannel.getCount());
        List<Postchannellist> items = postchannel.getItems();
        int count = items != null ? items.size() : 0;
        if (items != null) {
            // An empty page clears the adapter in either mode and shows the empty-list toast.
            if (items.size() == 0) {
                ChannelPrescriptionListActivity.getAdapter(activity).clearPrescriptions();
                Toast.makeText(activity.getApplicationContext(), R.string.prescription_empty_list, Toast.LENGTH_LONG).show();
            } else if (mode.equals("refresh")) {
                ChannelPrescriptionListActivity.getAdapter(activity).setPrescriptions(items);
            } else {
                ChannelPrescriptionListActivity.getAdapter(activity).addPrescriptions(items);
            }
        }
        ChannelPrescriptionListActivity.invokeFinishLoading(activity);
        // The selected position grows by the number of items received: a refresh of 20 sets it to
        // 20, and a following page of 15 takes it to 35.
        ChannelPrescriptionListActivity.setSelectedPosition(activity, ChannelPrescriptionListActivity.getSelectedPosition(activity) + count);
    }

    @Override
    public void failure(RetrofitError cause) {
        // On a network error loading is ended just as on success, then the no-network toast is
        // shown.
        ChannelPrescriptionListActivity.invokeFinishLoading(activity);
        Toast.makeText(activity.getApplicationContext(), R.string.no_network, Toast.LENGTH_LONG).show();
    }
}

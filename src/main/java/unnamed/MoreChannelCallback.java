/*
 * Takes the channel list from a Retrofit call and installs it on AzkistmainActivity. The items are
 * stored, wrapped in a PrescriptionGroupAdapter and shown in the activity's list view, and a click
 * listener is set on its rows. A failed request only shows a short no-network toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.activity.AzkistmainActivity;
import com.meltavia.domain.MorePostchannel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The channels of the "more" list, shown as the current more-channels screen shows them
 * (MoreDiseaseCallback).
 */
public class MoreChannelCallback implements Callback<MorePostchannel> {
    final AzkistmainActivity activity;

    public MoreChannelCallback(AzkistmainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(MorePostchannel channels, Response response) {
        // A null body leaves the current list and adapter untouched, with no message.
        if (channels != null) {
            AzkistmainActivity.setPostChannels(activity, channels.getItems());
            AzkistmainActivity.setChannelCall(activity, new PrescriptionGroupAdapter(channels.getItems()));
            // The adapter is read back from the activity, so the list shows the one stored there.
            AzkistmainActivity.getListView(activity).setAdapter(AzkistmainActivity.getChannelCall(activity));
            AzkistmainActivity.getListView(activity).setOnItemClickListener(new AzkistChannelClickListener(activity));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(activity, com.meltavia.R.string.no_network, Toast.LENGTH_SHORT).show();
    }
}

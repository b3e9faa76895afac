/*
 * Receives the channel list for the disease screen and stores its items on the activity. When
 * there is at least one item, it hides the progress bar, builds a group adapter over the list and
 * attaches it with a click listener. ChannelItemClickListener gets this callback so that it can
 * later reach the activity and the stored list.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.meltavia.activity.MoreDiseaseActivity;
import com.meltavia.domain.MorePostchannel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MoreDiseaseCallback implements Callback<MorePostchannel> {
    final MoreDiseaseActivity activity;

    public MoreDiseaseCallback(MoreDiseaseActivity moreDiseaseActivity) {
        this.activity = moreDiseaseActivity;
    }

    @Override
    public void success(MorePostchannel morePostchannel, Response response){
        onChannelsLoaded(morePostchannel,response);
    }

    public void onChannelsLoaded(MorePostchannel morePostchanne, Response response) {
        if (morePostchanne != null) {
            MoreDiseaseActivity.setDiseases(activity, morePostchanne.getItems());
            // Only a non-empty list replaces the spinner, so an empty one leaves the progress bar
            // showing.
            if (MoreDiseaseActivity.getDiseases(activity).size() > 0) {
                MoreDiseaseActivity.getProgressBar(activity).setVisibility(View.GONE);
                MoreDiseaseActivity.setAdapter(activity, new PrescriptionGroupAdapter(MoreDiseaseActivity.getDiseases(activity)));
                MoreDiseaseActivity.getListView(activity).setAdapter(MoreDiseaseActivity.getAdapter(activity));
                MoreDiseaseActivity.getListView(activity).setOnItemClickListener(new ChannelItemClickListener(this));
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // On failure the progress bar is hidden and a no-network toast is shown.
        MoreDiseaseActivity.getProgressBar(activity).setVisibility(View.GONE);
        Toast.makeText(activity, com.meltavia.R.string.no_network, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Opens the prescription list of the channel tapped in the more-channels list. The tapped row is
 * mapped to an entry of the activity's channel list. The user id, channel id and channel name are
 * then sent as extras to the prescription-list screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.AzkistmainActivity;
import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.domain.MorePostchanneList;

/**
 * A channel opens its prescription list, with the extras the current more-channels screen sends
 * (ChannelItemClickListener).
 */
public class AzkistChannelClickListener implements AdapterView.OnItemClickListener {
    final AzkistmainActivity activity;

    public AzkistChannelClickListener(AzkistmainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 of the list is its pull-to-refresh header.
        if (position < 1) {
            return;
        }
        // Row 1 maps to channel 0, since the header takes row 0. The cast needs every element of
        // the activity's channel list to be a MorePostchanneList.
        MorePostchanneList channel = (MorePostchanneList) AzkistmainActivity.getPostChannels(activity).get(position - 1);
        Intent intent = new Intent(activity.getApplicationContext(), ChannelPrescriptionListActivity.class);
        intent.putExtra("userId", AzkistmainActivity.getUserId(activity));
        intent.putExtra("channelId", channel.getId());
        intent.putExtra("channelName", channel.getName());
        activity.startActivity(intent);
    }
}

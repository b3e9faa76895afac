/*
 * Opens ChannelPrescriptionListActivity when the famous-doctor section of PrescriptionFragment's
 * list header is tapped, and always passes the fragment's userId.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.domain.Commendation;

import java.util.List;

class ChannelClickListener implements View.OnClickListener {
    final PrescriptionFragment fragment;
    final List commendations;

    ChannelClickListener(PrescriptionFragment fragment, List commendations) {
        this.fragment = fragment;
        this.commendations = commendations;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(AppUtils.getAppContext(), ChannelPrescriptionListActivity.class);
        intent.putExtra("userId", fragment.userId);
        // With no recommendations loaded, the activity starts with only userId. Otherwise the
        // first Commendation supplies the channel id and name for this section.
        if (commendations != null) {
            intent.putExtra("channelId", ((Commendation) commendations.get(0)).getId());
            intent.putExtra("channelName", ((Commendation) commendations.get(0)).getName());
        }
        fragment.startActivity(intent);
    }
}

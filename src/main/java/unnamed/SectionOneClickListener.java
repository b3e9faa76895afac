/*
 * Opens the prescription list for the recommendation at index 1, the second item, sending the user
 * id and that item's id and name. It uses the list handed over at construction, so a later
 * reassignment of the fragment's commendations field does not reach it; a null list sends only the
 * user id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.domain.Commendation;

import java.util.List;

class SectionOneClickListener implements View.OnClickListener {
    final PrescriptionFragment fragment;
    final List commendations;

    SectionOneClickListener(PrescriptionFragment prescriptionFragment, List commendations) {
        this.fragment = prescriptionFragment;
        this.commendations = commendations;
    }

    public void onClick(View view) {
        Intent intent = new Intent(AppUtils.getAppContext(), ChannelPrescriptionListActivity.class);
        intent.putExtra("userId", fragment.userId);
        if (commendations != null) {
            intent.putExtra("channelId", ((Commendation) commendations.get(1)).getId());
            intent.putExtra("channelName", ((Commendation) commendations.get(1)).getName());
        }
        fragment.startActivity(intent);
    }
}

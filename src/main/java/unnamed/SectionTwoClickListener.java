/*
 * Opens the prescription list for the recommendation at index 2, the third item, sending the user
 * id and that item's id and name. It reads the list given at construction rather than the
 * fragment's current field; with a null list, only the user id goes into the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.domain.Commendation;

import java.util.List;

class SectionTwoClickListener implements View.OnClickListener {
    final PrescriptionFragment fragment;
    final List commendations;
    SectionTwoClickListener(PrescriptionFragment prescriptionFragment, List commendations) {
        this.fragment = prescriptionFragment;
        this.commendations = commendations;
    }

    public void onClick(View view) {
        Intent intent = new Intent(AppUtils.getAppContext(), ChannelPrescriptionListActivity.class);
        intent.putExtra("userId", this.fragment.userId);
        if (this.commendations != null) {
            intent.putExtra("channelId", ((Commendation) this.commendations.get(2)).getId());
            intent.putExtra("channelName", ((Commendation) this.commendations.get(2)).getName());
        }
        this.fragment.startActivity(intent);
    }
}

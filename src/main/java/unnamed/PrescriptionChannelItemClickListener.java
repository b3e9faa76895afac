package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.domain.Bear;

/**
 * Item click handler bound directly to the fragment, with no callback in between.
 */
class PrescriptionChannelItemClickListener implements AdapterView.OnItemClickListener {
    final PrescriptionFragment fragment;

    PrescriptionChannelItemClickListener(PrescriptionFragment prescriptionFragment) {
        this.fragment = prescriptionFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(AppUtils.getAppContext(), ChannelPrescriptionListActivity.class);
        intent.putExtra("userId", fragment.userId);
        // List positions are offset by two, so position 2 maps to bears index 0. A tap on the
        // first two rows would index -2 or -1.
        if (fragment.bears != null) {
            intent.putExtra("channelId", ((Bear) fragment.bears.get(position - 2)).getId());
            intent.putExtra("channelName", ((Bear) fragment.bears.get(position - 2)).getName());
        }
        fragment.startActivity(intent);
    }
}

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

    PrescriptionChannelItemClickListener(PrescriptionFragment paramPrescriptionFragment) {
        this.fragment = paramPrescriptionFragment;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        Intent localIntent = new Intent(AppUtils.getAppContext(), ChannelPrescriptionListActivity.class);
        localIntent.putExtra("userId", fragment.userId);
        // List positions are offset by two, so position 2 maps to bears index 0. A tap on the
        // first two rows would index -2 or -1.
        if (fragment.bears != null) {
            localIntent.putExtra("channelId", ((Bear) fragment.bears.get(paramInt - 2)).getId());
            localIntent.putExtra("channelName", ((Bear) fragment.bears.get(paramInt - 2)).getName());
        }
        fragment.startActivity(localIntent);
    }
}

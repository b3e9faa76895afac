package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.domain.Bear;

/**
 * Opens the tapped channel for a result, with request code 100.
 */
class AccordingItemClickListener implements AdapterView.OnItemClickListener {

    final ChannelListCallback callback;

    AccordingItemClickListener(ChannelListCallback callback1) {
        this.callback = callback1;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        Intent localIntent = new Intent(AppUtils.getAppContext(), ChannelPrescriptionListActivity.class);
        localIntent.putExtra("userId", callback.fragment.userId);
        // List positions are offset by two, so position 2 maps to bears index 0. A tap on the
        // first two rows would index -2 or -1.
        if (this.callback.fragment.bears != null) {
            localIntent.putExtra("channelId", ((Bear) callback.fragment.bears.get(paramInt - 2)).getId());
            localIntent.putExtra("channelName", ((Bear) callback.fragment.bears.get(paramInt - 2)).getName());
        }
        callback.fragment.startActivityForResult(localIntent, 100);
    }
}

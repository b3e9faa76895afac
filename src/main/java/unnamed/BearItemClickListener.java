package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.domain.Bear;

/**
 * Item clicks for a list restored from cache. These use startActivity, so no result comes back.
 */
class BearItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelListCallback callback;

    BearItemClickListener(ChannelListCallback paramChannelListCallback) {
        this.callback = paramChannelListCallback;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        Intent localIntent = new Intent(AppUtils.getAppContext(), ChannelPrescriptionListActivity.class);
        localIntent.putExtra("userId", this.callback.fragment.userId);
        // List positions are offset by two, so position 2 maps to bears index 0. A tap on the
        // first two rows would index -2 or -1.
        if (this.callback.fragment.bears != null) {
            localIntent.putExtra("channelId", ((Bear) this.callback.fragment.bears.get(paramInt - 2)).getId());
            localIntent.putExtra("channelName", ((Bear) this.callback.fragment.bears.get(paramInt - 2)).getName());
        }
        this.callback.fragment.startActivity(localIntent);
    }
}

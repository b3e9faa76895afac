/*
 * Opens the prescription list for a tapped row of a list rebuilt from cache, sending the user id
 * and, if bears is set, the channel id and name; it uses plain startActivity, so no result comes
 * back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.domain.Bear;

class BearItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelListCallback callback;

    BearItemClickListener(ChannelListCallback channelListCallback) {
        this.callback = channelListCallback;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(AppUtils.getAppContext(), ChannelPrescriptionListActivity.class);
        intent.putExtra("userId", this.callback.fragment.userId);
        if (this.callback.fragment.bears != null) {
            // As in the live list, the bears index is the position minus two, so position 3 maps
            // to bears.get(1).
            intent.putExtra("channelId", ((Bear) this.callback.fragment.bears.get(position - 2)).getId());
            intent.putExtra("channelName", ((Bear) this.callback.fragment.bears.get(position - 2)).getName());
        }
        this.callback.fragment.startActivity(intent);
    }
}

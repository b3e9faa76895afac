/*
 * Opens the prescription list of a tapped channel row, sending the user id and, when bears is
 * loaded, that channel's id and name; unlike the cache-fallback listener, it starts the activity
 * for a result with request code 100.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.domain.Bear;

class AccordingItemClickListener implements AdapterView.OnItemClickListener {

    final ChannelListCallback callback;

    AccordingItemClickListener(ChannelListCallback callback1) {
        this.callback = callback1;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(AppUtils.getAppContext(), ChannelPrescriptionListActivity.class);
        intent.putExtra("userId", callback.fragment.userId);
        if (this.callback.fragment.bears != null) {
            // Row positions run two ahead of bears indexes, so tapping position 2 reads
            // bears.get(0).
            intent.putExtra("channelId", ((Bear) callback.fragment.bears.get(position - 2)).getId());
            intent.putExtra("channelName", ((Bear) callback.fragment.bears.get(position - 2)).getName());
        }
        callback.fragment.startActivityForResult(intent, 100);
    }
}

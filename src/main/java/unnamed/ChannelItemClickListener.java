/*
 * Opens the prescription list for the channel tapped in the disease list. It always sends the user
 * id, and sends the channel's id and name only when the disease list is loaded. It reaches the
 * activity through the callback that created it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.activity.MoreDiseaseActivity;
import com.meltavia.domain.MorePostchanneList;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {

    final MoreDiseaseCallback callback;

    ChannelItemClickListener(MoreDiseaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // Position 0 is ignored and position n reads disease item n - 1, so a tap on position 3
        // sends item 2.
        if (position < 1) {
            return;
        }

        Intent intent = new Intent(callback.activity.getApplicationContext(),
                ChannelPrescriptionListActivity.class);// 进入处方列表

        intent.putExtra("userId",
                MoreDiseaseActivity.getUserId(callback.activity));
        // Without a loaded disease list the prescription list still opens, carrying only the user
        // id.
        if (MoreDiseaseActivity.getDiseases(callback.activity) != null) {

            intent.putExtra(
                    "channelId",
                    ((MorePostchanneList) MoreDiseaseActivity.getDiseases(callback.activity).get(position - 1))
                            .getId());
            intent.putExtra("channelName", ((MorePostchanneList) MoreDiseaseActivity.getDiseases(callback.activity)
                    .get(position - 1)).getName());
        }
        callback.activity.startActivity(intent);
    }
}

/*
 * Opens the picture view of a tapped prescription in the channel list by starting
 * PrescriptionShowPicVer150Activity for the item at that position.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Postchannellist;

public class PrescriptionItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelPrescriptionListActivity activity;

    public PrescriptionItemClickListener(ChannelPrescriptionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Postchannellist prescription = (Postchannellist) parent.getItemAtPosition(position);
        // Positions that yield no item are ignored, so no screen is started.
        if (prescription != null) {
            // The reference id is used twice, parsed as the intent's data URI and sent as the "id"
            // extra, together with a fixed typeId of 1.
            Intent itnt = new Intent(Intent.ACTION_VIEW, Uri.parse(prescription.getReferenceId()), activity.getApplicationContext(), PrescriptionShowPicVer150Activity.class);
            itnt.putExtra("typeId", 1);
            itnt.putExtra("id", prescription.getReferenceId());
            activity.startActivity(itnt);
        }
    }
}

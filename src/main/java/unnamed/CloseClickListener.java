/*
 * Finishes the channel prescription list activity on any click of the view, without setting a
 * result.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.ChannelPrescriptionListActivity;

public class CloseClickListener implements View.OnClickListener {
    final ChannelPrescriptionListActivity activity;

    public CloseClickListener(ChannelPrescriptionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package unnamed;

import android.os.Handler;

import com.meltavia.activity.ChannelPrescriptionListActivity;

/**
 * The no-argument Handler constructor binds it to the constructing thread's Looper.
 */
public class ChannelHandler extends Handler {

    final ChannelPrescriptionListActivity activity;

    public ChannelHandler(ChannelPrescriptionListActivity activity) {
        this.activity = activity;
    }
}

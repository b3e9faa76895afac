/*
 * Reacts to pull-to-refresh and load-more gestures on the prescription list by posting
 * RefreshRunnable or LoadMoreRunnable on the activity's handler, each after a 2000 ms delay.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.customView.xlistView.XListView;

public class PrescriptionRefreshListener implements XListView.XListViewListener {
    final ChannelPrescriptionListActivity activity;

    public PrescriptionRefreshListener(ChannelPrescriptionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Handler handler = ChannelPrescriptionListActivity.getHandler(activity);
        handler.postDelayed(new RefreshRunnable(this), 2000);
    }

    @Override
    public void onLoadMore() {
        // The loading bar is shown at once, before the delayed step; LoadMoreRunnable hides it
        // when nothing is left to load.
        ChannelPrescriptionListActivity.getLoadingBar(activity).setVisibility(View.VISIBLE);
        Handler handler = ChannelPrescriptionListActivity.getHandler(activity);
        handler.postDelayed(new LoadMoreRunnable(this), 2000);
    }
}

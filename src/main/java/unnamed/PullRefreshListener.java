/*
 * Handles XListView's pull gestures in MeFragment. Refresh and load-more each post a runnable on
 * the fragment's handler with a 2000 ms delay, and load-more first makes the loading bar visible.
 */
package unnamed;

import android.view.View;

import com.meltavia.myView.XListView;

class PullRefreshListener implements XListView.ListScrollListener {
    final MeFragment fragment;

    PullRefreshListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.handler.postDelayed(new MePrescriptionRefreshRunnable(this), 2000);
    }

    @Override
    public void onLoadMore() {
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.handler.postDelayed(new MePrescriptionLoadMoreRunnable(this), 2000);
    }
}

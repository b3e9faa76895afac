/*
 * Turns a swipe-to-refresh on the feedback screen into a conversation sync. FeedbackSyncListener
 * stops the refresh indicator when developer replies arrive.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltavia.activity.FeedbackDetailActivity;

public class FeedbackRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final FeedbackDetailActivity activity;

	public FeedbackRefreshListener(FeedbackDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		FeedbackDetailActivity.syncConversation(activity);
	}
}

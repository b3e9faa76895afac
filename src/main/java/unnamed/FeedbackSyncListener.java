package unnamed;

import android.os.Message;

import com.meltavia.activity.FeedbackDetailActivity;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * Receives conversation sync results for the feedback screen. When developer replies arrive it
 * stops the refresh indicator and posts an empty message to the activity's handler. Sent user
 * replies trigger nothing here.
 */
public class FeedbackSyncListener implements SyncListener {
	final FeedbackDetailActivity activity;

	public FeedbackSyncListener(FeedbackDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSendUserReply(List<Reply> replyList) {

	}

	@Override
	public void onReceiveDevReply(List<Reply> replyList) {
		FeedbackDetailActivity.getRefreshLayout(activity).setRefreshing(false);
		FeedbackDetailActivity.getHandler(activity).sendMessage(new Message());

		if (replyList != null && replyList.size() < 1) {
		}
	}
}

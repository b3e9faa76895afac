/*
 * Sends typed feedback. The input is read and then cleared. Non-empty text is added to the
 * conversation as a user reply, an empty message is posted to the activity's handler, and a sync
 * starts.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.meltavia.activity.FeedbackDetailActivity;

public class FeedbackSendListener implements View.OnClickListener {
	final FeedbackDetailActivity activity;

	public FeedbackSendListener(FeedbackDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = FeedbackDetailActivity.getSendContentEdit(activity).getText().toString();
		// The field is cleared before the emptiness check, so it empties even when nothing is
		// sent.
		FeedbackDetailActivity.getSendContentEdit(activity).getEditableText().clear();
		if (!TextUtils.isEmpty(content)) {
			FeedbackDetailActivity.getConversation(activity).addUserReply(content);
			FeedbackDetailActivity.getHandler(activity).sendMessage(new Message());
			FeedbackDetailActivity.syncConversation(activity);
		}
	}
}

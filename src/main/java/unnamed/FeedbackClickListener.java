/*
 * When tapped, opens FeedbackDetailActivity on the feedback library's default conversation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.FeedbackDetailActivity;
import com.meltavia.activity.SettingActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

public class FeedbackClickListener implements View.OnClickListener {
	final SettingActivity activity;

	public FeedbackClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, FeedbackDetailActivity.class);
		// A new agent is created on each tap. Only its default conversation's id is passed on,
		// under "conversation_id".
		FeedbackAgent agent = new FeedbackAgent(activity);
		Conversation conversation = agent.getDefaultConversation();
		intent.putExtra("conversation_id", conversation.getId());
		activity.startActivity(intent);

	}

}

/*
 * Routes the feedback screen's back control through the activity's own back handling, matching the
 * system back button.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.FeedbackDetailActivity;

public class FeedbackBackListener implements View.OnClickListener {
	final FeedbackDetailActivity activity;

	public FeedbackBackListener(FeedbackDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}

/*
 * Title-bar handler for the inspection detail page: left finishes the activity and extra does
 * nothing. Right calls requestInspectionOf with the tag "click", whereas the by-name callback
 * passes an empty tag.
 */
package unnamed;

import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.myView.TitleBar;

public class InspectionDetailTitleListener implements TitleBar.OnTitleBarClickListener {

	final InspectionDetailActivity activity;

	public InspectionDetailTitleListener(InspectionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		InspectionDetailActivity.requestInspectionOf(activity, "click");
	}

	@Override
	public void onExtraClick() {

	}
}

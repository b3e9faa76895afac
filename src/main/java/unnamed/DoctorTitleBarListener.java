/*
 * Title-bar listener for DoctorDetailsActivity: the left button finishes the activity, the right
 * button calls updateFavorite with mode "click", and the extra button does nothing.
 */
package unnamed;

import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.myView.TitleBar;

public class DoctorTitleBarListener implements TitleBar.OnTitleBarClickListener {
	
	private final DoctorDetailsActivity activity;

	public DoctorTitleBarListener(DoctorDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		DoctorDetailsActivity.updateFavorite(activity, "click");
	}

	@Override
	public void onExtraClick() {
		
	}

}

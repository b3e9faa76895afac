/*
 * Title-bar handler for InspectionMoreActivity: only the left button acts, finishing the activity,
 * while right and extra clicks are ignored.
 */
package unnamed;

import com.meltavia.activity.InspectionMoreActivity;
import com.meltavia.myView.TitleBar;

public class InspectionMoreTitleListener implements TitleBar.OnTitleBarClickListener {
    final InspectionMoreActivity activity;

    public InspectionMoreTitleListener(InspectionMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onExtraClick() {

    }
}

/*
 * Title bar handler for the show activity: the left button closes it, the right button requests
 * hospital data again with the source 'click', and the extra button does nothing.
 */
package unnamed;

import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.myView.TitleBar;

public class ShowTitleBarListener implements TitleBar.OnTitleBarClickListener {

    final HospitalShowActivity activity;

    public ShowTitleBarListener(HospitalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        HospitalShowActivity.requestHospitalDataOf(activity, "click");
    }

    @Override
    public void onExtraClick() {
    }
}

/*
 * Title bar listener for the "more" screen: back finishes the activity, and the right and extra
 * buttons do nothing.
 */
package unnamed;

import com.meltavia.activity.DrugMoreActivity;
import com.meltavia.myView.TitleBar;

public class DrugMoreTitleBarListener implements TitleBar.OnTitleBarListener {

    final DrugMoreActivity activity;

    public DrugMoreTitleBarListener(DrugMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onExtraClick() {

    }

}

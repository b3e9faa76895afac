/*
 * Title bar listener for the drug list: back finishes the activity, and the right and extra
 * buttons do nothing.
 */
package unnamed;

import com.meltavia.activity.DrugListActivity;
import com.meltavia.myView.TitleBar;

public class DrugListTitleBarListener implements TitleBar.OnTitleBarListener {

    final DrugListActivity activity;

    public DrugListTitleBarListener(DrugListActivity activity) {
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

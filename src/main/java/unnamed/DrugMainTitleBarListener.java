/*
 * Title bar listener for the drug main screen. Back finishes it, and the right button opens
 * EachSearchActivity with the extra searchType set to "drug". The extra button does nothing.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.DrugMainActivity;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.myView.TitleBar;

public class DrugMainTitleBarListener implements TitleBar.OnTitleBarListener {

    final DrugMainActivity activity;

    public DrugMainTitleBarListener(DrugMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(activity.getApplicationContext(), EachSearchActivity.class);
        intent.putExtra("searchType", "drug");
        activity.startActivity(intent);
    }

    @Override
    public void onExtraClick() {

    }

}

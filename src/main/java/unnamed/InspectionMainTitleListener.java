/*
 * Title bar of the inspection main page: left finishes the activity, right opens
 * EachSearchActivity and extra does nothing.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.InspectionMainActivity;
import com.meltavia.myView.TitleBar;

public class InspectionMainTitleListener implements TitleBar.OnTitleBarClickListener {
    final InspectionMainActivity activity;

    public InspectionMainTitleListener(InspectionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(activity, EachSearchActivity.class);
        // InspectionSearchClickListener sets the same extra, so both open the inspection search.
        intent.putExtra("searchType", "inspection");
        activity.startActivity(intent);
    }

    @Override
    public void onExtraClick() {

    }
}

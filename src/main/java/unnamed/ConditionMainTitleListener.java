/*
 * Title bar actions for ConditionMainActivity: the left button finishes it, the right button opens
 * EachSearchActivity above it, and the extra button does nothing.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.ConditionMainActivity;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.myView.TitleBar;

public class ConditionMainTitleListener implements TitleBar.OnTitleBarClickListener {
    final ConditionMainActivity activity;

    public ConditionMainTitleListener(ConditionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(activity.getApplicationContext(), EachSearchActivity.class);
        // EachSearchActivity gets the value "condition" under the key "searchType".
        intent.putExtra("searchType", "condition");
        activity.startActivity(intent);
    }

    @Override
    public void onExtraClick() {

    }
}

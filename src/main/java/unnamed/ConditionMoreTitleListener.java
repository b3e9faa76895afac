/*
 * Title bar actions for ConditionMoreActivity: only the left button acts, finishing the screen,
 * while the right and extra handlers are empty, so clicks on them do nothing.
 */
package unnamed;

import com.meltavia.activity.ConditionMoreActivity;
import com.meltavia.myView.TitleBar;

public class ConditionMoreTitleListener implements TitleBar.OnTitleBarClickListener {
    final ConditionMoreActivity activity;

    public ConditionMoreTitleListener(ConditionMoreActivity activity) {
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

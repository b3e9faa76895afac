/*
 * Back button of the local condition A-Z lists: a click runs the activity's normal back handling.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.ConditionLocalAZListsActivity;

public class ConditionBackClickListener implements View.OnClickListener {
    final ConditionLocalAZListsActivity activity;

    public ConditionBackClickListener(ConditionLocalAZListsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

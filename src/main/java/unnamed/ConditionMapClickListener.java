/*
 * A click starts the search screen with the extra searchType set to "condition". No text or list
 * state from this screen is passed along.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.ConditionLocalAZListsActivity;

/**
 * Opens the condition search, as the current wiki title bars' search button does.
 */
public class ConditionMapClickListener implements View.OnClickListener {
    final ConditionLocalAZListsActivity activity;

    public ConditionMapClickListener(ConditionLocalAZListsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with the application context but started by the activity.
        Intent intent = new Intent(activity.getApplicationContext(), EachSearchActivity.class);
        intent.putExtra("searchType", "condition");
        activity.startActivity(intent);
    }
}

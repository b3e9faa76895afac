/*
 * Click listener for the inspection A–Z list screen that opens EachSearchActivity with the extra
 * searchType set to "inspection".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.InspectionLocalAZListsActivity;

/**
 * Opens the inspection search, as the current wiki title bars' search button does.
 */
public class SystemMapListener implements View.OnClickListener {
    final InspectionLocalAZListsActivity activity;

    public SystemMapListener(InspectionLocalAZListsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), EachSearchActivity.class);
        intent.putExtra("searchType", "inspection");
        // The intent is started through the activity rather than the application context, so no
        // new-task flag is needed.
        activity.startActivity(intent);
    }
}

/*
 * Click handler of the A–Z list that opens EachSearchActivity with searchType "inspection".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.InspectionAZListActivity;

/**
 * Opens the inspection search, as the current wiki title bars' search button does.
 */
public class InspectionSearchClickListener implements View.OnClickListener {
    final InspectionAZListActivity activity;

    public InspectionSearchClickListener(InspectionAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with the application context but started through the activity
        // itself.
        Intent intent = new Intent(activity.getApplicationContext(), EachSearchActivity.class);
        intent.putExtra("searchType", "inspection");
        activity.startActivity(intent);
    }
}

/*
 * A click on the A-Z surgery list opens the shared search screen with the surgery search type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.SurgeryAZListActivity;

/**
 * Opens the surgery search, as the current wiki title bars' search button does.
 */
public class SurgerySearchClickListener implements View.OnClickListener {
    final SurgeryAZListActivity activity;

    public SurgerySearchClickListener(SurgeryAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), EachSearchActivity.class);
        // Same extra key and value as SurgeryLocalSearchClickListener, so both lists open the same
        // kind of search.
        intent.putExtra("searchType", "surgery");
        activity.startActivity(intent);
    }
}

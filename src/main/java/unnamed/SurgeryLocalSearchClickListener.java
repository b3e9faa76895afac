/*
 * A click opens the shared search screen limited to surgeries.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.SurgeryLoacalAZListActivity;

/**
 * Opens the surgery search, as the current wiki title bars' search button does.
 */
public class SurgeryLocalSearchClickListener implements View.OnClickListener {
    final SurgeryLoacalAZListActivity activity;

    public SurgeryLocalSearchClickListener(SurgeryLoacalAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), EachSearchActivity.class);
        // The "surgery" searchType is the only extra sent. SurgerySearchClickListener sends the
        // same value from the other surgery list.
        intent.putExtra("searchType", "surgery");
        activity.startActivity(intent);
    }
}

/*
 * Starts EachSearchActivity from DrugSystemListActivity with a single extra, searchType set to
 * "drug"; the intent is built on the application context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.DrugSystemListActivity;

/**
 * Opens the drug search, as the current wiki title bars' search button does.
 */
public class DrugMapClickListener implements View.OnClickListener {
    final DrugSystemListActivity activity;

    public DrugMapClickListener(DrugSystemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), EachSearchActivity.class);
        intent.putExtra("searchType", "drug");
        activity.startActivity(intent);
    }
}

/*
 * Back button on the prescription results screen: a click runs the activity's onBackPressed, the
 * same as the system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.SearchPrescriptionResultsListActivity;

public class SearchPrescriptionResultsBackClickListener implements View.OnClickListener {
    final SearchPrescriptionResultsListActivity activity;

    public SearchPrescriptionResultsBackClickListener(SearchPrescriptionResultsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

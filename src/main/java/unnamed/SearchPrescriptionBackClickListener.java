/*
 * Back button on the prescription search screen: a click runs the activity's own onBackPressed.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.SearchPrescriptionActivity;

public class SearchPrescriptionBackClickListener implements View.OnClickListener {
    final SearchPrescriptionActivity activity;

    public SearchPrescriptionBackClickListener(SearchPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

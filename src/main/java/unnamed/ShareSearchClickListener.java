/*
 * A click opens the prescription search screen on top of the shared list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.PrescriptionShareListActivity;
import com.meltavia.activity.SearchPrescriptionActivity;

/**
 * Opens the prescription search.
 */
public class ShareSearchClickListener implements View.OnClickListener {
    final PrescriptionShareListActivity activity;

    public ShareSearchClickListener(PrescriptionShareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No extras are passed, so the search screen starts with no preset query or type.
        activity.startActivity(new Intent(activity, SearchPrescriptionActivity.class));
    }
}

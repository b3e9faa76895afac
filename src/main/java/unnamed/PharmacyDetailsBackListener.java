/*
 * Finishes the pharmacy details activity when the back view is clicked, returning to the previous
 * screen in the task.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.PharmacyDetailsActivity;

public class PharmacyDetailsBackListener implements View.OnClickListener {
    final PharmacyDetailsActivity activity;

    public PharmacyDetailsBackListener(PharmacyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

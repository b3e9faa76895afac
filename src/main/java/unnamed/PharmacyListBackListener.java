/*
 * Finishes the pharmacy list activity when its back view is clicked, returning to the previous
 * screen.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.PharmacyListActivity;

public class PharmacyListBackListener implements View.OnClickListener {
    final PharmacyListActivity activity;

    public PharmacyListBackListener(PharmacyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

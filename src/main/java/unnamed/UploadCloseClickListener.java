/*
 * Click listener for the prescription upload screen's close control. It calls the activity's
 * onBackPressed, so whatever back handling that activity has also runs.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.PrescriptionUploadActivity;

public class UploadCloseClickListener implements View.OnClickListener {
    final PrescriptionUploadActivity activity;

    public UploadCloseClickListener(PrescriptionUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

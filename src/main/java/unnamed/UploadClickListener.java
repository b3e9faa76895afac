package unnamed;

import android.view.View;

import com.meltavia.activity.PrescriptionUploadActivity;

/**
 * Uploads every chosen photo; the prescription is created once all have reported.
 */
public class UploadClickListener implements View.OnClickListener {
    final PrescriptionUploadActivity activity;

    public UploadClickListener(PrescriptionUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (Object path : PrescriptionUploadActivity.getPhotoPaths(activity)) {
            PrescriptionUploadActivity.uploadPhoto(activity, (String) path, null);
        }
    }
}

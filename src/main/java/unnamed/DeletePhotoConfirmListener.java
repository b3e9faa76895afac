/*
 * Runs when the deletion dialog on the prescription upload screen is confirmed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionUploadActivity;

import java.util.List;

/**
 * Confirmed deletion: drops the latest photo, whose thumbnail the grid shows, and shows the
 * add-photo tile again.
 */
public class DeletePhotoConfirmListener implements DialogInterface.OnClickListener {
    final PrescriptionUploadActivity activity;
    final View view;

    public DeletePhotoConfirmListener(PrescriptionUploadActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List paths = PrescriptionUploadActivity.getPhotoPaths(activity);
        if (!paths.isEmpty()) {
            // Only the last path is removed. On an empty list nothing is removed, but the grid is
            // still reset below.
            paths.remove(paths.size() - 1);
        }
        // The whole grid is cleared and only the add-photo tile is put back, so no thumbnail is
        // left in the grid afterwards.
        PrescriptionUploadActivity.getPhotoGrid(activity).clear();
        PrescriptionUploadActivity.getPhotoGrid(activity).addView(LayoutInflater.from(activity).inflate(R.layout.add_prescription_photo, null));
    }
}

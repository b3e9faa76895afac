package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.PrescriptionUploadActivity;

/**
 * Picks a photo from the gallery; the upload screen reads the returned Uri (its request code 200).
 */
public class PickClickListener implements View.OnClickListener {
    final PrescriptionUploadActivity activity;

    public PickClickListener(PrescriptionUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 200);
    }
}

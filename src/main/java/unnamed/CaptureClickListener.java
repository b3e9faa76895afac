package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.meltavia.activity.PrescriptionUploadActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the camera into a new file, as the current upload does; the upload screen
 * reads that file (its request code 100).
 */
public class CaptureClickListener implements View.OnClickListener {
    final PrescriptionUploadActivity activity;

    public CaptureClickListener(PrescriptionUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        Uri photoUri = PrescriptionUploadActivity.setPhotoUri(activity, AvatarLoader.createImageUri(1, name));
        PrescriptionUploadActivity.setPhotoPath(activity, photoUri.getPath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(intent, 100);
    }
}

/*
 * Retrofit callback for a single photo upload. Both outcomes go through
 * PrescriptionUploadActivity.onPhotoUploaded, so the activity sees every upload end exactly once,
 * either with true or with false.
 */
package unnamed;

import com.meltavia.activity.PrescriptionUploadActivity;

import java.io.File;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One photo's upload: its URL ("result") or its failure goes to the upload screen.
 */
public class UploadPhotoCallback implements Callback<Map<String, String>> {
    final PrescriptionUploadActivity activity;
    final File file;

    public UploadPhotoCallback(PrescriptionUploadActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void success(Map<String, String> map, Response response) {
        // map.get returns null when the reply has no "result" key, so a success can report true
        // with a null URL.
        PrescriptionUploadActivity.onPhotoUploaded(activity, true, map.get("result"));
    }

    @Override
    public void failure(RetrofitError error) {
        PrescriptionUploadActivity.onPhotoUploaded(activity, false, null);
    }
}

/*
 * Handles the reply to creating an uploaded prescription. On success it shows a toast and brings
 * back the main screen, with extras that pick the Me tab. On failure it shows a generic failure
 * toast and stays on the upload page.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.MainActivity;
import com.meltavia.activity.PrescriptionUploadActivity;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The prescription is created: says so and returns to the main screen's Me tab, as the current
 * upload does (PrescriptionUploadCallback).
 */
public class CreatePrescriptionCallback implements Callback<Prescription> {
    final PrescriptionUploadActivity activity;

    public CreatePrescriptionCallback(PrescriptionUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Prescription prescription, Response response) {
        Toast.makeText(activity.getApplicationContext(), R.string.upload_success, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, MainActivity.class);
        // If MainActivity is already in the task, these flags finish the screens above it, this
        // upload page included. The running instance then receives the intent instead of a new one
        // being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(activity.getResources().getString(R.string.prescription_my), activity.getResources().getString(R.string.prescription_my));
        intent.putExtra("nine", "nine");
        activity.startActivity(intent);
    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
    }
}

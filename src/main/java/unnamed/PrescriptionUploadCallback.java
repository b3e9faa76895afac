/*
 * Retrofit callback for submitting a prescription from the picture upload screen. On success it
 * waits 1.5 s, then shows the upload-success toast and returns to MainActivity. On failure it
 * shows the no-network page inside the activity's layout view.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.MainActivity;
import com.meltavia.activity.PictureUploadActivity;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 处方单提交回调
 */
public class PrescriptionUploadCallback implements Callback {
    final PictureUploadActivity activity;

    public PrescriptionUploadCallback(PictureUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        // The body is cast to Prescription. The Handler below is created while success runs, so it
        // is bound to that thread's looper, and the delayed run happens on the same thread.
        handleUploadSuccess((Prescription) o, response);
    }

    /**
     * 处方单上传成功后提示并返回主页
     */
    public void handleUploadSuccess(Prescription prescription, Response response) {
        // The toast and navigation come 1.5 s later, without blocking the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), R.string.upload_success, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(AppUtils.getAppContext(), MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and
                // closes the activities above it. The intent then goes to that instance through
                // onNewIntent instead of creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(activity.getResources().getString(R.string.prescription_my), activity.getResources().getString(R.string.prescription_my));
                intent.putExtra("nine", "nine");
                activity.startActivity(intent);
            }
        }, 1500);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }

}

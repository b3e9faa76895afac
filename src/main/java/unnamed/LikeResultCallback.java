/*
 * Retrofit callback for a like request on the basic activity. When a response body arrives, it
 * re-enables the like button, and on an 'Ok' result it switches to the liked image and blocks
 * further likes. Every outcome ends in a long toast: 'success' only for 'Ok', and 'fail' for any
 * other result string or a transport error.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.HospitalBasicActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LikeResultCallback implements Callback {

    final HospitalBasicActivity activity;

    public LikeResultCallback(HospitalBasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        this.handleResult((ApiResult) o, response);
    }

    public void handleResult(ApiResult result, Response response) {
        // The button is re-enabled for any response body, before the result is checked.
        HospitalBasicActivity.getLikeButton(activity).setEnabled(true);
        // This is an exact, case-sensitive match, so 'OK' or 'ok' falls into the fail branch.
        if (result.getResult().equals("Ok")) {
            HospitalBasicActivity.getLikeImage(activity).setImageResource(R.drawable.like);
            HospitalBasicActivity.setCanLike(activity, false);

            Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();

    }
}

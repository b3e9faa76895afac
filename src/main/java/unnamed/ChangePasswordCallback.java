/*
 * Handles the server reply to a password change made from ChgPwdActivity. Both the success path
 * and the failure path first re-enable the change button, so the user can submit again. A non-null
 * result saves the new password and returns to MainActivity; a null result or a failed call only
 * shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.ChgPwdActivity;
import com.meltavia.activity.MainActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePasswordCallback implements Callback {
    final ChgPwdActivity activity;
    
    public ChangePasswordCallback(ChgPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        handleResult((ApiResult) o, response);
    }
    
    public void handleResult(ApiResult result, Response response) {
        // The button is re-enabled before the result is checked, so a null result also leaves it
        // usable.
        ChgPwdActivity.getChgPwdButton(activity).setEnabled(true);
        if(result != null) {
            // Reads the new-password field again when the reply arrives and trims it, the same
            // trim PasswordConfirmClickListener applied when it compared the two fields.
            PreferenceStore.getUser(activity.getApplication()).setPassword(ChgPwdActivity.getNewPasswordEdit(activity).getText().toString().trim());

            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            intent.addFlags(0x24000000);
            // The R.string.me text serves as both the key and the value of this extra.
            intent.putExtra(activity.getResources().getString(R.string.me), activity.getResources().getString(R.string.me));


            Toast.makeText(activity, activity.getString(R.string.success), Toast.LENGTH_LONG).show();

            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, activity.getString(R.string.sign_in_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void failure(RetrofitError e) {
        ChgPwdActivity.getChgPwdButton(activity).setEnabled(true);
        Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_SHORT).show();
    }
}

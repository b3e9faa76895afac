/*
 * Handles the sign-up response for UserSignUpActivity. On success and on failure alike, it first
 * re-enables the sign-up button and dismisses the progress dialog. A User with a non-empty id
 * clears the stored guest user and then signs in with the mobile number and password from the
 * original request. Any other outcome shows a failure toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.UserSignUpActivity;
import com.meltavia.domain.SignUpRequest;
import com.meltavia.domain.User;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SignUpCallback implements Callback {

    final UserSignUpActivity activity;

    /**
     * Kept so the same credentials can be reused for the sign-in that follows a successful
     * sign-up.
     */
    final SignUpRequest request;

    public SignUpCallback(UserSignUpActivity activity, SignUpRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void success(Object user, Response response) {
        handleSignUpResult((User)user, response);
    }

    public void handleSignUpResult(User user, Response response) {
        UserSignUpActivity.getSignUpButton(activity).setEnabled(true);
        UserSignUpActivity.getProgressDialog(activity).dismiss();
        // StringUtils.isNotEmpty rejects both a null id and an empty id.
        if(user != null && StringUtils.isNotEmpty((CharSequence) user.getId())) {
            PreferenceStore.clearGuestUser(activity.getApplication());
            UserSignUpActivity.signIn(activity, request.getMobile(), request.getPassword());
        }
        else
            Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_LONG).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        UserSignUpActivity.getSignUpButton(activity).setEnabled(true);
        UserSignUpActivity.getProgressDialog(activity).dismiss();
        Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_LONG).show();
    }

}

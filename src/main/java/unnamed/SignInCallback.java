/*
 * Handles the sign-in response for UserSignUpActivity as a Retrofit Callback. A User with a
 * non-empty token is saved through PreferenceStore, and MainActivity is started. A null user or an
 * empty token shows a sign-in failure toast. A request failure replaces the activity's layout
 * content with the no-network page.
 */
package unnamed;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.MainActivity;
import com.meltavia.activity.UserSignUpActivity;
import com.meltavia.domain.User;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SignInCallback implements Callback {

    final UserSignUpActivity activity;

    public SignInCallback(UserSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object user, Response response) {
        // The untyped Callback delivers Object. The cast assumes the request returns a User; any
        // other type throws ClassCastException.
        handleSignInResult((User)user, response);
    }

    public void handleSignInResult(User user, Response response) {
        if (user != null) {
            // Login is successful
            if (StringUtils.isNotEmpty((CharSequence) user.getToken())) {
                PreferenceStore.saveUser(activity.getApplication(), user);
                final Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and closes
                // the activities above it, instead of stacking a new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The extra's key and value are both the "me" string resource.
                intent.putExtra(activity.getResources().getString(R.string.me), activity.getResources().getString(R.string.me));
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, activity.getString(R.string.sign_in_fail), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.sign_in_fail), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        LinearLayout ll = (LinearLayout) activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), ll);
    }
}

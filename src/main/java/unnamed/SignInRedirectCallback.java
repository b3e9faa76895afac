/*
 * Handles a Retrofit ApiUserResult reply for UserSignInActivity by saving the returned user and
 * opening MainActivity. success delegates to handleSignInResult, a null body gives the fail toast,
 * and failure shows the no-network page inside the layout view.
 */
package unnamed;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.MainActivity;
import com.meltavia.activity.UserSignInActivity;
import com.meltavia.domain.ApiUserResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SignInRedirectCallback implements Callback<ApiUserResult> {

    final UserSignInActivity activity;

    public SignInRedirectCallback(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiUserResult apiUserResult, Response response1) {
        handleSignInResult(apiUserResult, response1);
    }

    public void handleSignInResult(ApiUserResult apiUser, Response response1) {
        if (apiUser != null) {

            if (apiUser.getResult() != null) {
                // The user is saved first, so the stored user is already in place when
                // MainActivity is launched.
                PreferenceStore.saveUser(activity.getApplication(), apiUser.getResult());

                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity, delivering
                // this intent to it instead of creating a new instance, and finishes whatever sits
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(activity.getResources().getString(R.string.me), activity.getResources().getString(R.string.me));

                activity.startActivity(intent);
            }

        } else {
            Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }
}

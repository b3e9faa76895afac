/*
 * Finishes a third-party sign-in once the server returns an ApiUserResult for UserSignInActivity.
 * When the result user is not null, it saves that user, marks the login as third party, keeps the
 * profile image URL, clears the activity's pending third-party fields and opens MainActivity. A
 * null body gives the fail toast, and a failure shows the no-network page.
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

public class UserSignInSuccessCallback implements Callback<ApiUserResult> {

    final UserSignInActivity activity;

    public UserSignInSuccessCallback(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiUserResult apiUserResult, Response response1) {
        handleSignInResult(apiUserResult, response1);
    }

    public void handleSignInResult(ApiUserResult apiUser, Response response1) {
        if (apiUser != null) {
            if (apiUser.getResult() != null) {
                PreferenceStore.saveUser(activity.getApplication(), apiUser.getResult());
                PreferenceStore.setThirdPartLogin(activity, "yes");

                // The image URL is read here, before the fields are cleared below; if this call
                // were moved after setProfileImageUrl("") it would store an empty URL.
                PreferenceStore.setThirdPartLoginImgUrl(activity,activity.getProfileImageUrl());

                // Resetting the type, open id, token, name and image URL means a later
                // authorization on this activity starts from empty values instead of this
                // account's values.
                activity.setThirdPartyType("");
                activity.setOpenId("");
                activity.setAccessToken("");
                activity.setScreenName("");
                activity.setProfileImageUrl("");

                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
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

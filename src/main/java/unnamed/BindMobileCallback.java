/*
 * Receives a Retrofit ApiSimpleResult reply for UserSignInActivity and uses it to pick the next
 * step of sign-in. success passes the body to handleBindMobileResult, and failure replaces the
 * screen with the no-network page.
 */
package unnamed;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.BindMobileNumActivity;
import com.meltavia.activity.UserSignInActivity;
import com.meltavia.domain.ApiSimpleResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BindMobileCallback implements Callback<ApiSimpleResult> {

    final UserSignInActivity activity;

    public BindMobileCallback(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiSimpleResult result, Response response1) {
        handleBindMobileResult(result, response1);
    }

    public void handleBindMobileResult(ApiSimpleResult apiSimpleResult, Response response1) {
        if (apiSimpleResult != null) {
            if (apiSimpleResult.isResult()) {
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), BindMobileNumActivity.class);
                // Started for a result with request code 0, so the outcome of
                // BindMobileNumActivity comes back to the sign-in activity's onActivityResult; a
                // false result goes back to thirdPartySignIn instead.
                activity.startActivityForResult(intent, 0);
            } else {
                activity.thirdPartySignIn();
            }
        } else {
            // A null body shows the fail string as a long toast and leaves the screen unchanged.
            Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Looks up the view with id layout in the activity's current content and casts it, so that
        // view must be a LinearLayout or the cast throws.
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }
}

package unnamed;

import com.meltavia.R;
import com.meltavia.activity.UserSignUpActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Flags the mobile field when the server reports the number already in use.
 */
public class SignUpMobileCheckCallback implements Callback<ApiResult> {

    final UserSignUpActivity activity;

    public SignUpMobileCheckCallback(UserSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiResult apiResult, Response response1) {
        handleMobileCheckResult(apiResult, response1);
    }

    public void handleMobileCheckResult(ApiResult apiResult, Response response1) {
        // Only the exact string true flags the field.
        if (apiResult.getResult().equals("true")) {
            activity.getMobileEditText().setError(activity.getString(R.string.in_used_mobile));
        }
    }

    @Override
    public void failure(RetrofitError error) {

    }
}

/*
 * Retrofit callback whose response body is an ApiResult. A result of "Ok" reloads the drug list in
 * mode "refresh" and shows a success toast; any other result, or a failed call, shows a fail
 * toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteResultCallbackE implements Callback {
    final FavoriteVerTwoActivity activity;
    public FavoriteResultCallbackE(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void success(Object o, Response response) {
        // The body is cast to ApiResult, so a body of any other type throws ClassCastException
        // here.
        handleResult((ApiResult)o,response);
    }

    public void handleResult(ApiResult result,Response response) {
        // The match against "Ok" is exact and case-sensitive.
        if(result.getResult().equals("Ok")){
            FavoriteVerTwoActivity.loadDrugs(activity, "refresh");
            Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
    }
}

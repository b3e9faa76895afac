/*
 * Retrofit callback whose response body is an ApiResult. A result of "Ok" reloads the surgery list
 * in mode "refresh" and shows a success toast, and any other result shows a fail toast.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteResultCallbackG implements Callback {
    final FavoriteVerTwoActivity activity;
    public FavoriteResultCallbackG(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void success(Object o, Response response) {
        handleResult((ApiResult)o,response);
    }

    public void handleResult(ApiResult result,Response response) {
        // The match against "Ok" is exact and case-sensitive.
        if (result.getResult().equals("Ok")) {
            FavoriteVerTwoActivity.loadSurgeries(activity, "refresh");
            Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // On a failed call there is no toast. Instead, the view with id layout, cast to
        // LinearLayout, is passed to CommonUtils.showNoNetworkPage.
        LinearLayout view = (LinearLayout)activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), view);
    }
}

/*
 * Writes the favorite count returned by the server, taken as the result string, into the
 * activity's count text view with no parsing. Failures are dropped silently, so the view keeps
 * whatever text it had before.
 */
package unnamed;

import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavCountCallback implements Callback<ApiResult> {

    final PrescriptionShowPicVer150Activity activity;

    public FavCountCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    public void failure(RetrofitError retrofitError) {

    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        handleSuccess(apiResult, response);
    }

    public void handleSuccess(ApiResult apiResult, Response response) {
        PrescriptionShowPicVer150Activity.getFavCount(activity).setText(apiResult.getResult());
    }
}

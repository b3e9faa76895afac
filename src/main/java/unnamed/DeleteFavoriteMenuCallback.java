/*
 * Handles the reply to a request that removes the prescription from favorites. Success clears the
 * activity's favorite flag, asks the activity to re-check favorite status, and shows a success
 * toast. Failure replaces the screen under the parent_lin layout with the no-network page,
 * whatever caused the error.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeleteFavoriteMenuCallback implements Callback<ApiResult> {

    final PrescriptionShowPicVer150Activity activity;

    public DeleteFavoriteMenuCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        handleSuccess(apiResult, response);
    }

    public void handleSuccess(ApiResult apiResult, Response response) {
        // The local flag is cleared before checkFavorite runs. The response body is not read, so
        // any successful reply counts as removed.
        PrescriptionShowPicVer150Activity.setFavorite(activity, false);
        PrescriptionShowPicVer150Activity.checkFavorite(activity);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        RelativeLayout parent_lin = (RelativeLayout) activity.findViewById(R.id.parent_lin);
        // The application context, not the activity, is passed along with the root layout to draw
        // the no-network page.
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), parent_lin);
    }
}

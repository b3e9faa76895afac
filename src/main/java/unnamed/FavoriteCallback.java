/*
 * Sets the activity's favourite flag and heart image from a favourite-status API reply. Only a
 * result string exactly equal to "true" marks the item as favourite with the love drawable. Any
 * other result, and any request failure, clears the flag and shows the like drawable.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteCallback implements Callback<ApiResult> {

    final PrescriptionShowPicVer150Activity activity;

    public FavoriteCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        handleResult(apiResult, response);
    }

    /**
     * apiResult and its result must be non-null, since equals is called on the result. The
     * comparison is case-sensitive, so "True" counts as not favourite.
     */
    public void handleResult(ApiResult apiResult, Response response) {
        if (apiResult.getResult().equals("true")) {
            PrescriptionShowPicVer150Activity.setFavorite(activity, true);
            PrescriptionShowPicVer150Activity.getFavImage(activity).setBackground(
                    activity.getResources().getDrawable(R.drawable.love));
        } else {
            PrescriptionShowPicVer150Activity.setFavorite(activity, false);
            PrescriptionShowPicVer150Activity.getFavImage(activity).setBackground(
                    activity.getResources().getDrawable(R.drawable.like));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        PrescriptionShowPicVer150Activity.setFavorite(activity, false);
        PrescriptionShowPicVer150Activity.getFavImage(activity).setBackground(
                activity.getResources().getDrawable(R.drawable.like));
    }
}

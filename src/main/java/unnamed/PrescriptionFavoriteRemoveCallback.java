package unnamed;

import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 处方单详情页删除收藏请求回调
 */
public class PrescriptionFavoriteRemoveCallback implements Callback {

    final PrescriptionShowPicVer150Activity activity;

    public PrescriptionFavoriteRemoveCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        // The cast assumes the request was declared to return ApiResult.
        handleFavoriteRemoved((ApiResult) o, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // R.id.parent_lin must be a RelativeLayout. On failure the favorite flag stays true.
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.parent_lin);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }

    /**
     * 处方单收藏删除成功删除显示
     */
    public void handleFavoriteRemoved(ApiResult apiResult, Response response) {
        // The flag is cleared before checkFavorite is called.
        PrescriptionShowPicVer150Activity.setFavorite(activity, false);

        PrescriptionShowPicVer150Activity.checkFavorite(activity);

        Toast removeToast = Toast.makeText(activity.getApplicationContext(),
                activity.getString(R.string.delete_favor_success), Toast.LENGTH_SHORT);
        // Unlike the add callback, this toast is centred on screen with no offset.
        removeToast.setGravity(Gravity.CENTER,0,0);
        removeToast.show();

    }


}

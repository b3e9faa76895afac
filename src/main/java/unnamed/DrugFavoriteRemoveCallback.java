/*
 * Retrofit callback for removing a drug favourite. It re-enables the favourite button in every
 * outcome. Only a result of "Ok" switches the icon to the like image, clears the favourited flag
 * and shows a success toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.DrugGeneralShowActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 取消收藏一种药品的回调
 */
public class DrugFavoriteRemoveCallback implements Callback<ApiResult> {
    /**
     * The reference of activity
     */
    private final DrugGeneralShowActivity activity;

    public DrugFavoriteRemoveCallback(DrugGeneralShowActivity activity) {
        this.activity = activity;
    }

    /**
     * 取消收藏药品成功
     *
     * @param o        ApiResult
     * @param response 原始的HTTP响应数据
     */
    @Override
    public void success(ApiResult o, Response response) {
        // Re-enabled first, since DrugFavoriteClickListener disabled it when the request was sent.
        DrugGeneralShowActivity.getFavoriteBtn(activity).setEnabled(true);
        // The match is exact and case-sensitive: "ok" or "OK" takes the failure branch, and the
        // flag and icon keep their values.
        if (o.getResult().equals("Ok")) {
            DrugGeneralShowActivity.getFavoriteIcon(activity).setImageResource(R.drawable.like);
            DrugGeneralShowActivity.setFavorited(activity, false);
            Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 取消收藏药品失败
     *
     * @param retrofitError 异常
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        // A failed request keeps the favourited flag and icon as they were and only shows the
        // failure toast.
        DrugGeneralShowActivity.getFavoriteBtn(activity).setEnabled(true);
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
    }
}

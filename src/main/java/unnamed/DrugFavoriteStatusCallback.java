/*
 * Retrofit callback that learns whether the user has favourited a drug and only then makes the
 * favourite control usable. On success it sets the icon and the activity's favourited flag from
 * the result, then shows the icon. It also attaches a DrugFavoriteClickListener, which reads this
 * callback's activity and drugId.
 */
package unnamed;

import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.DrugGeneralShowActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 请求用户的一种药品的收藏信息的回调
 */
public class DrugFavoriteStatusCallback implements Callback<ApiResult> {
    /**
     * The reference of activity
     */
    final DrugGeneralShowActivity activity;

    /**
     * The unique identifier of the drug
     */
    final String drugId;

    public DrugFavoriteStatusCallback(DrugGeneralShowActivity activity, String drugId) {
        this.activity = activity;
        this.drugId = drugId;
    }

    /**
     * 请求收藏信息成功
     *
     * @param o        回应数据
     * @param response 原始的HTTP响应数据
     */
    @Override
    public void success(ApiResult o, Response response) {
        // Only the exact string "true" counts as favourited; any other result marks the drug as
        // not favourited.
        if (o.getResult().equals("true")) {
            DrugGeneralShowActivity.getFavoriteIcon(activity).setImageResource(R.drawable.love);
            DrugGeneralShowActivity.setFavorited(activity, true);
        } else {
            DrugGeneralShowActivity.setFavorited(activity, false);
            DrugGeneralShowActivity.getFavoriteIcon(activity).setImageResource(R.drawable.like);
        }
        DrugGeneralShowActivity.getFavoriteIcon(activity).setVisibility(View.VISIBLE);
        // The listener is attached only here, so after a failure the button gets no handler from
        // this callback and the icon keeps its earlier visibility.
        DrugGeneralShowActivity.getFavoriteBtn(activity).setOnClickListener(new DrugFavoriteClickListener(this));
    }

    /**
     * 请求是否收藏信息失败
     *
     * @param retrofitError 异常
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        // do nothing
    }
}

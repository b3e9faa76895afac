package unnamed;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.DrugGeneralShowActivity;
import com.meltavia.domain.Favorite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 收藏一种药品的回调
 */
public class DrugFavoriteAddCallback implements Callback<Favorite> {
    /**
     * The reference of activity
     */
    private final DrugGeneralShowActivity activity;

    public DrugFavoriteAddCallback(DrugGeneralShowActivity activity) {
        this.activity = activity;
    }

    /**
     * 收藏药品成功
     *
     * @param o        药品
     * @param response 原始的HTTP响应数据
     */
    @Override
    public void success(Favorite o, Response response) {
        // Re-enabled first, so the button works again whatever the body holds.
        DrugGeneralShowActivity.getFavoriteBtn(activity).setEnabled(true);
        // Any non-null Favorite counts as saved. Null shows the fail message and leaves the flag
        // unchanged.
        if (o != null) {
            DrugGeneralShowActivity.getFavoriteIcon(activity).setImageResource(R.drawable.love);
            DrugGeneralShowActivity.setFavorited(activity, true);
            Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 收藏药品失败
     *
     * @param retrofitError 异常
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        // Shows the no-network page for every failure. The button is re-enabled so the user can retry.
        DrugGeneralShowActivity.getFavoriteBtn(activity).setEnabled(true);
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(),layout);
    }
}

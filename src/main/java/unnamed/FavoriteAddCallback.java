/*
 * Retrofit callback for adding a prescription to favorites on the detail screen. On success it
 * marks the activity's favorite flag true, has the activity re-check its favorite state and shows
 * a success toast. On failure it shows the no-network page inside the parent_lin layout.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Favorite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 处方单详情页添加收藏回调
 */
public class FavoriteAddCallback implements Callback {

    final PrescriptionShowPicVer150Activity activity;

    public FavoriteAddCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        // The reply body is cast to Favorite, so a body of another type throws ClassCastException
        // here.
        handleFavoriteAdded((Favorite) o, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.parent_lin);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }

    /**
     * 处方单收藏成功添加显示
     */
    public void handleFavoriteAdded(Favorite favorite, Response response) {

        // The flag is set before checkFavorite is called.
        PrescriptionShowPicVer150Activity.setFavorite(activity, true);
        PrescriptionShowPicVer150Activity.checkFavorite(activity);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.success),
                Toast.LENGTH_SHORT).show();

    }

}

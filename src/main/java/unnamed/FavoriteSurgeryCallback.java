/*
 * Retrofit callback that applies one page of favorite surgeries to the surgery tab of
 * FavoriteVerTwoActivity. Success stores the page count as the surgery total and refills the
 * activity's surgery items with the page's items. Non-empty items go to the surgery adapter
 * through setItems on refresh, or through appendItems otherwise. An empty page or a failure shows
 * the no-favorites page or the no-network page inside the surgery view's layout.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.PageFavorite;
import com.meltavia.domain.Surgery;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteSurgeryCallback implements Callback {
    final FavoriteVerTwoActivity activity;
    /**
     * Exactly "refresh" selects setItems; anything else selects appendItems.
     */
    final String loadMode;

    public FavoriteSurgeryCallback(FavoriteVerTwoActivity activity, String loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void success(Object result, Response response) {
        applySurgeryPage((PageFavorite<Surgery>) result, response);
    }

    public void applySurgeryPage(PageFavorite<Surgery> result, Response response) {
        FavoriteVerTwoActivity.setSurgeryTotal(activity, result.getCount());

        List list = result.getItems();
        // Clear then add: the activity's surgery list equals just the newest page, which is the
        // list the load-more step measures against the total.
        FavoriteVerTwoActivity.getSurgeryItems(activity).clear();
        if (list != null) {
            FavoriteVerTwoActivity.getSurgeryItems(activity).addAll(list);
        }

        // This test ignores the load mode, so an empty load-more page also shows the no-favorites
        // page.
        if (list == null || list.isEmpty()) {
            RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getSurgeryView(activity).findViewById(R.id.layout);
            CommonUtils.showNoFavorDataPage(activity.getApplicationContext(), layout);
        } else {
            if (loadMode.equals("refresh")) {
                FavoriteVerTwoActivity.getSurgeryAdapter(activity).setItems(list);
            } else {
                FavoriteVerTwoActivity.getSurgeryAdapter(activity).appendItems(list);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getSurgeryView(activity).findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }
}

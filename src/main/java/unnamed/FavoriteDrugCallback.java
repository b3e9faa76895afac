/*
 * Retrofit callback that applies one page of favorite drugs to the drug tab of
 * FavoriteVerTwoActivity. The page's count is stored as the drug total, and the activity's drug
 * list is refilled with the page's items. Non-empty items go to the drug adapter through setItems
 * or appendItems, depending on the load mode. An empty page or a failed request puts the
 * no-favorites or no-network page into the drug view's layout.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.Drug;
import com.meltavia.domain.PageFavorite;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteDrugCallback implements Callback {
    final FavoriteVerTwoActivity activity;
    /**
     * Only the exact string "refresh" selects setItems; every other value appends.
     */
    final String loadMode;

    public FavoriteDrugCallback(FavoriteVerTwoActivity activity, String loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void success(Object result, Response response) {
        applyDrugPage((PageFavorite<Drug>) result, response);
    }

    public void applyDrugPage(PageFavorite<Drug> result, Response response) {
        FavoriteVerTwoActivity.setDrugTotal(activity, result.getCount());

        List list = result.getItems();
        // Clearing before adding leaves the activity holding just this page, not the accumulated
        // rows.
        FavoriteVerTwoActivity.getDrugs(activity).clear();
        if (list != null) {
            FavoriteVerTwoActivity.getDrugs(activity).addAll(list);
        }

        // Empty or null items bring up the no-favorites page for both load modes, including an
        // empty load-more page.
        if (list == null || list.isEmpty()) {
            RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getDrugView(activity).findViewById(R.id.layout);
            CommonUtils.showNoFavorDataPage(activity.getApplicationContext(), layout);
        } else {
            if (loadMode.equals("refresh")) {
                FavoriteVerTwoActivity.getDrugAdapter(activity).setItems(list);
            } else {
                FavoriteVerTwoActivity.getDrugAdapter(activity).appendItems(list);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getDrugView(activity).findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }
}

/*
 * Retrofit callback that applies one page of favorite inspections to the inspection tab of
 * FavoriteVerTwoActivity. Success records the page count as the inspection total and refills the
 * activity's inspection list with the page's items. Non-empty items reach the inspection adapter
 * through setItems on refresh, or through addItems otherwise. An empty page or a failed request
 * shows the no-favorites page or the no-network page inside the inspection view's layout.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.Inspection;
import com.meltavia.domain.PageFavorite;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteInspectionCallback implements Callback {
    final FavoriteVerTwoActivity activity;
    /**
     * Exactly "refresh" makes the adapter replace its rows; any other value adds to them.
     */
    final String loadMode;

    public FavoriteInspectionCallback(FavoriteVerTwoActivity activity, String loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void success(Object result, Response response) {
        applyInspectionPage((PageFavorite<Inspection>) result, response);
    }

    public void applyInspectionPage(PageFavorite<Inspection> result, Response response) {
        FavoriteVerTwoActivity.setInspectionTotal(activity, result.getCount());

        List list = result.getItems();
        // Clear then add: after this call the activity's inspection list holds only the page just
        // received.
        FavoriteVerTwoActivity.getInspections(activity).clear();
        if (list != null) {
            FavoriteVerTwoActivity.getInspections(activity).addAll(list);
        }

        // Null and empty item lists are treated alike and lead to the no-favorites page in either
        // load mode.
        if (list == null || list.isEmpty()) {
            RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getInspectionView(activity).findViewById(R.id.layout);
            CommonUtils.showNoFavorDataPage(activity.getApplicationContext(), layout);
        } else {
            if (loadMode.equals("refresh")) {
                FavoriteVerTwoActivity.getInspectionAdapter(activity).setItems(list);
            } else {
                FavoriteVerTwoActivity.getInspectionAdapter(activity).addItems(list);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getInspectionView(activity).findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }
}

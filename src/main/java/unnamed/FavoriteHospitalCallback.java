/*
 * Retrofit callback that applies one page of favorite hospitals to the hospital tab of
 * FavoriteVerTwoActivity. Success stores the page count as the hospital total and refills the
 * activity's hospital list with the page's items. Non-empty items then reach the hospital adapter
 * through setPageItems on refresh, or through addPageItems otherwise. An empty page shows the
 * no-favorites page, and a failure shows the no-network page, both inside the hospital view's
 * layout.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.Hospital;
import com.meltavia.domain.PageFavorite;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteHospitalCallback implements Callback {
    final FavoriteVerTwoActivity activity;
    /**
     * "refresh" selects setPageItems, and any other value selects addPageItems.
     */
    final String loadMode;

    public FavoriteHospitalCallback(FavoriteVerTwoActivity activity, String loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void success(Object result, Response response) {
        applyHospitalPage((PageFavorite<Hospital>) result, response);
    }

    public void applyHospitalPage(PageFavorite<Hospital> result, Response response) {

        FavoriteVerTwoActivity.setHospitalTotal(activity, result.getCount());

        List list = result.getItems();
        // Cleared before adding, so the activity's hospital list mirrors only the newest page.
        FavoriteVerTwoActivity.getHospitals(activity).clear();
        if (list != null) {
            FavoriteVerTwoActivity.getHospitals(activity).addAll(list);
        }

        // The check ignores the load mode, so an empty page fetched by load-more also shows the
        // no-favorites page.
        if (list == null || list.isEmpty()) {
            RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getHospitalView(activity).findViewById(R.id.layout);
            CommonUtils.showNoFavorDataPage(activity.getApplicationContext(), layout);
        } else {
            if (loadMode.equals("refresh")) {
                FavoriteVerTwoActivity.getHospitalAdapter(activity).setPageItems(list);
            } else {
                FavoriteVerTwoActivity.getHospitalAdapter(activity).addPageItems(list);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getHospitalView(activity).findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }
}

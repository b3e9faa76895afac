/*
 * Retrofit callback that applies one page of favorite doctors to the doctor tab of
 * FavoriteVerTwoActivity. On success, the page count becomes the doctor total, and the activity's
 * doctor list is refilled with the page's items. A non-empty page then resets or extends the
 * doctor adapter, as the load mode says. A failed request shows the no-network page inside the
 * doctor view's layout.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.PageFavorite;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteDoctorCallback implements Callback {
    final FavoriteVerTwoActivity activity;
    /**
     * "refresh" makes the adapter take the page through setItems, and any other value appends it
     * through appendItems.
     */
    final String loadMode;

    public FavoriteDoctorCallback(FavoriteVerTwoActivity activity, String loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void success(Object result, Response response) {
        applyDoctorPage((PageFavorite<Doctor>) result, response);
    }

    public void applyDoctorPage(PageFavorite<Doctor> result, Response response) {
        FavoriteVerTwoActivity.setDoctorTotal(activity, result.getCount());

        List list = result.getItems();
        // Cleared first, so after this call the activity's doctor list equals the latest page,
        // e.g. 10 items even when 30 have been shown.
        FavoriteVerTwoActivity.getDoctors(activity).clear();
        if (list != null) {
            FavoriteVerTwoActivity.getDoctors(activity).addAll(list);
        }

        // An empty page shows the no-favorites page on refresh only.
        if ((list == null || list.isEmpty()) && loadMode.equals("refresh")) {
            RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getDoctorView(activity).findViewById(R.id.layout);
            CommonUtils.showNoFavorDataPage(activity.getApplicationContext(), layout);
        } else if (list != null && !list.isEmpty()) {
            if (loadMode.equals("refresh")) {
                FavoriteVerTwoActivity.getDoctorAdapter(activity).setItems(list);
            } else {
                FavoriteVerTwoActivity.getDoctorAdapter(activity).appendItems(list);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getDoctorView(activity).findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }
}

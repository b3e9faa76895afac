/*
 * Retrofit callback that applies one page of favorite prescriptions to the prescription tab of
 * FavoriteVerTwoActivity. Success stores the page count as the prescription total and refills the
 * activity's prescription list with the page's items. It then picks among four outcomes, by
 * whether the page is empty and whether the load mode is "refresh". A failure shows the no-network
 * page inside the prescription view's layout.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.PageFavorite;
import com.meltavia.domain.Prescription;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoritePrescriptionCallback implements Callback {
    final FavoriteVerTwoActivity activity;
    /**
     * Only the exact string "refresh" counts as a refresh, and every other value is treated as
     * loading more.
     */
    final String loadMode;

    public FavoritePrescriptionCallback(FavoriteVerTwoActivity activity, String loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void success(Object result, Response response) {
        applyPrescriptionPage((PageFavorite<Prescription>) result, response);
    }

    public void applyPrescriptionPage(PageFavorite<Prescription> result, Response response) {

        FavoriteVerTwoActivity.setPrescriptionTotal(activity, result.getCount());

        List list = result.getItems();
        // Cleared before adding, so the activity's prescription list holds only this page's items.
        FavoriteVerTwoActivity.getPrescriptions(activity).clear();
        if (list != null) {
            FavoriteVerTwoActivity.getPrescriptions(activity).addAll(list);
        }

        if (list == null || list.isEmpty()) {
            // An empty refresh means there are no favorites at all, so the no-favorites page
            // replaces the list area.
            if (loadMode.equals("refresh")) {
                RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getPrescriptionView(activity).findViewById(R.id.layout);
                CommonUtils.showNoFavorDataPage(activity.getApplicationContext(), layout);
            } else {
                // An empty load-more page turns off pull-to-load on the prescription list and
                // leaves the adapter and its rows untouched.
                FavoriteVerTwoActivity.getPrescriptionList(activity).setPullLoadEnable(false);
            }
        } else {
            // A non-empty page replaces the adapter's rows on refresh and appends to them
            // otherwise.
            if (loadMode.equals("refresh")) {
                FavoriteVerTwoActivity.getPrescriptionAdapter(activity).setItems(list);
            } else {
                FavoriteVerTwoActivity.getPrescriptionAdapter(activity).addItems(list);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getPrescriptionView(activity).findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }
}

/*
 * Fills the prescription activity's pharmacy list from a search response. success converts the
 * hits to Pharmacy objects, stores the raw hits on the activity, then hands both to the drug
 * adapter and refits the list height. A null conversion or a failed request shows a placeholder
 * page inside the R.id.layout view.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Es;
import com.meltavia.domain.Pharmacy;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PharmacyQueryCallback implements Callback<Es> {

    final PrescriptionShowPicVer150Activity activity;

    public PharmacyQueryCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Es  es, Response response) {
        showPharmacies(es, response);
    }

    public void showPharmacies(Es es, Response response) {
        List<Pharmacy> results = AvatarLoader.toPharmacyList(es.getResult().getHits().getHits());
        // es, its result and its hits must be non-null. The raw hits are stored even when
        // conversion yields null, and an empty but non-null list still goes to the adapter rather
        // than the no-data page.
        PrescriptionShowPicVer150Activity.setHitsList(activity, es.getResult().getHits().getHits());
        if (results != null) {
            PrescriptionShowPicVer150Activity.getDrugAdapter(activity).updateData(results,
                    PrescriptionShowPicVer150Activity.getHitsList(activity));
            AvatarLoader.fitListViewHeight(PrescriptionShowPicVer150Activity.getListView(activity));
        } else {
            RelativeLayout noDataPage = (RelativeLayout) activity.findViewById(R.id.layout);
            CommonUtils.showNoDataPage(activity.getApplicationContext(), noDataPage);
        }

    }

    @Override
    public void failure(RetrofitError error) {
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.layout);
        // Only a message exactly "404 Not Found" counts as no data. Any other failure, including a
        // null message, shows the no-network page.
        if ("404 Not Found".equals(error.getMessage())) {
            CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
        } else {
            CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
        }
    }
}

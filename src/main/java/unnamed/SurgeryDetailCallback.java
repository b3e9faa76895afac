/*
 * Receives a Surgery from Retrofit for SurgeryDetailShowActivity and fills the screen with it. A
 * non-null surgery is stored on the activity, its sections are shown, and its favorite state is
 * checked by id. A null body shows the no-data page and a failure shows the no-network page, both
 * inside the layout view.
 */
package unnamed;

import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.activity.SurgeryDetailShowActivity;
import com.meltavia.domain.Surgery;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SurgeryDetailCallback implements Callback<Surgery> {

    final SurgeryDetailShowActivity activity;

    public SurgeryDetailCallback(SurgeryDetailShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Surgery surgery, Response response1) {
        showSurgery(surgery, response1);
    }

    public void showSurgery(Surgery surgery, Response response1) {
        if (surgery != null) {
            // setSurgery must run first, because checkFavorite gets its id back through
            // getSurgery.
            activity.setSurgery(surgery);
            activity.showSections();
            activity.checkFavorite(activity.getSurgery().getId());
        } else {
            LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
            CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }
}

/*
 * Retrofit callback for the older inspection page. A non-null result is stored, rendered by
 * showDetailsOf, then passed by id and name to checkFavoriteOf. A null result does nothing, and
 * any failure shows a long fail toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.InspectionShowActivity;
import com.meltavia.domain.Inspection;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Stores the inspection that /es/inspection/get returns, fills the page and then checks whether
 * it is a favourite.
 */
public class InspectionDetailCallback implements Callback<Inspection> {
    private final InspectionShowActivity activity;

    public InspectionDetailCallback(InspectionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Inspection inspection, Response response) {
        if (inspection != null) {
            // showDetailsOf receives only the activity, so the inspection has to be stored first.
            InspectionShowActivity.setInspection(activity, inspection);
            InspectionShowActivity.showDetailsOf(activity);
            InspectionShowActivity.checkFavoriteOf(activity, inspection.getId(), inspection.getName());
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
    }
}

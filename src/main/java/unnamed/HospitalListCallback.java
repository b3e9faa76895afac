/*
 * Handles one page of the hospital search for HospitalListActivity. success stores the server's
 * total count, which HospitalMoreListener compares with the adapter's row count to decide whether
 * to load more. It then replaces or appends rows by type. Both success and failure call
 * loadComplete, so the list's loading state ends.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.HospitalListActivity;
import com.meltavia.domain.Es;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One page of an area's hospitals: "refresh" replaces the rows, "more" appends them.
 */
public class HospitalListCallback implements Callback<Es> {
    final HospitalListActivity activity;
    final String type;

    public HospitalListCallback(HospitalListActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void success(Es es, Response response) {
        HospitalListActivity.setTotalCount(activity, es.getCount());
        // Only the exact string "refresh" replaces; any other type, such as "more", appends.
        if (type.equals("refresh")) {
            HospitalListActivity.getAdapter(activity).setHospitals(AvatarLoader.toHospitals(es.getResult().getHits().getHits()));
        } else {
            HospitalListActivity.getAdapter(activity).addHospitals(AvatarLoader.toHospitals(es.getResult().getHits().getHits()));
        }
        HospitalListActivity.getListView(activity).loadComplete();
    }

    @Override
    public void failure(RetrofitError error) {
        HospitalListActivity.getListView(activity).loadComplete();
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
    }
}

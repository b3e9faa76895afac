/*
 * Shows an area's hospitals once the search reply arrives. The total count is stored, the hits are
 * parsed into hospitals, and a new adapter over them replaces the list's adapter. The progress bar
 * then hides and the list shows. Failures show a no-data page for the exact message "404 Not
 * Found" and a no-network page otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.HospitalAreaListActivity;
import com.meltavia.domain.Es;
import com.meltavia.domain.Hospital;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HospitalAreaCallback implements Callback {
	final HospitalAreaListActivity activity;

	public HospitalAreaCallback(HospitalAreaListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void success(Object o, Response response) {
		onHospitalsLoaded((Es) o, response);
	}

	public void onHospitalsLoaded(Es es, Response response) {
		HospitalAreaListActivity.setTotalCount(activity, es.getCount());
		List<Hospital> hospitals = new ArrayList<Hospital>();
		hospitals = AvatarLoader.parseHospitals(es.getResult().getHits().getHits());
		// A null parse result skips both visibility changes, so the progress bar stays up and the
		// list stays hidden.
		if (hospitals != null) {
			// The adapter is stored on the activity because HospitalAreaItemClickListener reads
			// hospitals back from it by position.
			HospitalAreaListActivity.setHospitalAdapter(activity, new HospitalListAdapter(activity, hospitals));
	        HospitalAreaListActivity.getListView(activity).setAdapter(HospitalAreaListActivity.getHospitalAdapter(activity));
			HospitalAreaListActivity.getBarLayout(activity).setVisibility(View.GONE);
			HospitalAreaListActivity.getListView(activity).setVisibility(View.VISIBLE);
		}
	}

	public void failure(RetrofitError error) {
		RelativeLayout mRelativeLayout = (RelativeLayout)activity.findViewById(R.id.layout);
        if ("404 Not Found".equals(error.getMessage())) {
            CommonUtils.showNoDataPage(activity.getApplicationContext(), mRelativeLayout);
        } else {
            CommonUtils.showNoNetworkPage(activity.getApplicationContext(), mRelativeLayout);
        }
	}
}

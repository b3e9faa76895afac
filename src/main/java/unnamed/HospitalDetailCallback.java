/*
 * Receives the hospital detail and starts the doctor list. A null body shows a no-data page.
 * Otherwise the hospital is stored and shown, its id and name are copied onto the activity, and
 * the page index resets to 0. Doctors then load in "refresh" mode, so the first page replaces any
 * earlier list. Request errors pick a no-data or no-network page by the "404 Not Found" message.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.HospitalBasicActivity;
import com.meltavia.domain.Hospital;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HospitalDetailCallback implements Callback {
	final HospitalBasicActivity activity;

	public HospitalDetailCallback(HospitalBasicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void success(Object o, Response response) {
		onHospitalLoaded((Hospital) o, response);
	}

	public void onHospitalLoaded(Hospital hospital, Response response) {
		if (hospital == null) {
			RelativeLayout mRelativeLayout = (RelativeLayout)activity.findViewById(R.id.layout);
			CommonUtils.showNoDataPage(activity.getApplicationContext(), mRelativeLayout);
		} else {
			// This must run first, because the getters below read the hospital back from the
			// activity.
			HospitalBasicActivity.setHospital(activity, hospital);
			HospitalBasicActivity.showHospital(activity);

	        HospitalBasicActivity.setHospitalId(activity, HospitalBasicActivity.getHospital(activity).getId());
	        HospitalBasicActivity.setHospitalName(activity, HospitalBasicActivity.getHospital(activity).getName());
	        // Resetting the index to 0 pairs with "refresh" mode below, so paging starts over for
	        // this hospital.
	        HospitalBasicActivity.setPageIndex(activity, 0);
			HospitalBasicActivity.loadDoctors(activity, HospitalBasicActivity.getHospital(activity).getName(), "refresh");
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

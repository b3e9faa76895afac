/*
 * Applies a page of doctor search results to the hospital screen's doctor list. The load mode
 * picks between replacing the list and appending to it, and both paths end with loadComplete on
 * the list view. Errors show a no-data page when the message is exactly "404 Not Found" and a
 * no-network page otherwise.
 */
package unnamed;

import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.activity.HospitalBasicActivity;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.Es;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DoctorsCallback implements Callback {
	final HospitalBasicActivity activity;
	final String loadMode;

	public DoctorsCallback(HospitalBasicActivity activity, String loadMode) {
		super();
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public void success(Object o, Response response) {
		onDoctorsLoaded((Es) o, response);
	}

	public void onDoctorsLoaded(Es es, Response response) {
		// The total count comes from the reply itself, not from the size of the parsed page.
		HospitalBasicActivity.setDoctorCount(activity, es.getCount());

		List<Doctor> doctors = AvatarLoader.parseDoctors(es.getResult().getHits().getHits());
		// Only the exact string "refresh" replaces the list; any other mode appends the page.
		if (loadMode.equals("refresh")) {
			HospitalBasicActivity.getDoctorAdapter(activity).setDoctors(doctors);
		} else {
			HospitalBasicActivity.getDoctorAdapter(activity).addDoctors(doctors);
		}

		HospitalBasicActivity.getDoctorListView(activity).loadComplete();
	}

	public void failure(RetrofitError error) {
		// loadComplete runs first on failure too, so the list's loading state ends however the
		// request ends.
		HospitalBasicActivity.getDoctorListView(activity).loadComplete();

		LinearLayout mRelativeLayout = (LinearLayout)HospitalBasicActivity.getDoctorPageView(activity).findViewById(R.id.layout);
        if ("404 Not Found".equals(error.getMessage())) {
            CommonUtils.showNoDataPage(activity.getApplicationContext(), mRelativeLayout);
        } else {
            CommonUtils.showNoNetworkPage(activity.getApplicationContext(), mRelativeLayout);
        }
	}
}

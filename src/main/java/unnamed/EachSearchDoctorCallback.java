/*
 * Retrofit callback that loads one page of doctor search results into the search screen. The hits
 * are converted to Doctor objects and stored on the activity before any check. In "refresh" mode a
 * new DoctorPicAdapter, built with the stored token, replaces the list's adapter; any other mode
 * hands the page to the existing adapter to append. A failure hides the loading bar and shows a
 * no-data page for a "404 Not Found" message, a no-network page otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.meltavia.R;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.domain.Es;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EachSearchDoctorCallback implements Callback {
	final EachSearchActivity activity;
	final String mode;

	public EachSearchDoctorCallback(EachSearchActivity activity, String mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void success(Object o, Response response) {
		showDoctors((Es) o, response);
	}

	@Override
	public void failure(RetrofitError error) {
		EachSearchActivity.getBarLayout(activity).setVisibility(View.GONE);
		FrameLayout layout = (FrameLayout) activity.findViewById(R.id.layout);
		if ("404 Not Found".equals(error.getMessage())) {
			CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
		} else {
			CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
		}
	}

	public void showDoctors(Es result, Response response) {
		EachSearchActivity.setPageCount(activity, result.getCount());
		// The stored doctors hold only this page, even when loading more; the append branch passes
		// just this page to the adapter.
		EachSearchActivity.setDoctors(activity, AvatarLoader.toDoctors(result.getResult().getHits().getHits()));
		if (EachSearchActivity.getDoctors(activity) == null || EachSearchActivity.getDoctors(activity).isEmpty()) {
			// An empty later page only ends the loading state; an empty first page shows the
			// no-data page without calling finishLoad.
			if (!mode.equals("refresh")) {
				EachSearchActivity.finishLoad(activity);
				return;
			}
			FrameLayout layout = (FrameLayout) activity.findViewById(R.id.layout);
			CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
		} else {
			if (mode.equals("refresh")) {
				EachSearchActivity.setDoctorAdapter(activity, new DoctorPicAdapter(activity.getApplicationContext(),
						EachSearchActivity.getToken(activity), EachSearchActivity.getDoctors(activity), false));
				EachSearchActivity.getResultList(activity).setAdapter(EachSearchActivity.getDoctorAdapter(activity));
			} else {
				// Append mode assumes an earlier refresh has already set the doctor adapter.
				EachSearchActivity.getDoctorAdapter(activity).appendDoctors(EachSearchActivity.getDoctors(activity));
			}
			EachSearchActivity.finishLoad(activity);
		}
	}
}

/*
 * Retrofit callback that puts one page of hospital search results into the search screen's list.
 * Hits become Hospital objects and their names feed a LineListAdapter. "refresh" mode replaces
 * both the stored hospitals and the adapter, and any other mode appends to them. A failure hides
 * the loading bar and shows the no-data page for a "404 Not Found" message or the no-network page
 * otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.meltavia.R;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.domain.Es;
import com.meltavia.domain.Hospital;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HospitalSearchCallback implements Callback {
	final EachSearchActivity activity;
	final String mode;

	public HospitalSearchCallback(EachSearchActivity activity, String mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void success(Object o, Response response) {
		// The cast assumes the request was declared to return Es.
		showHospitals((Es) o, response);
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

	public void showHospitals(Es result, Response response) {
		EachSearchActivity.setPageCount(activity, result.getCount());
		// Hospitals and names come from the same hits, so row n of the list matches stored
		// hospital n.
		List<Hospital> hits = AvatarLoader.toHospitals(result.getResult().getHits().getHits());
		List<String> names = AvatarLoader.getHospitalNames(hits);
		// An empty later page just ends the load; an empty first page shows the no-data page and
		// does not call finishLoad.
		if (names == null || names.isEmpty()) {
			if (!mode.equals("refresh")) {
				EachSearchActivity.finishLoad(activity);
				return;
			}
			FrameLayout layout = (FrameLayout) activity.findViewById(R.id.layout);
			CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
		} else {
			if (mode.equals("refresh")) {
				// Unlike the doctor and drug callbacks, hospitals are stored only on refresh;
				// later pages are added to that list.
				EachSearchActivity.setHospitals(activity, hits);
				EachSearchActivity.setSearchAdapter(activity, new LineListAdapter(activity.getApplicationContext(), names, false));
				EachSearchActivity.getResultList(activity).setAdapter(EachSearchActivity.getSearchAdapter(activity));
			} else {
				// Assumes a refresh has already set the hospital list and the search adapter.
				EachSearchActivity.getHospitals(activity).addAll(hits);
				EachSearchActivity.getSearchAdapter(activity).addItems(names);
			}
			EachSearchActivity.finishLoad(activity);
		}
	}
}

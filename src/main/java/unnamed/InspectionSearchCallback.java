/*
 * Retrofit callback that puts one page of inspection search results into the search screen's list.
 * It turns the hits into Inspection objects and a matching list of names. In "refresh" mode both
 * the stored inspections and the LineListAdapter are replaced, and in any other mode both are
 * appended to. A failure hides the loading bar and shows the no-data page for a "404 Not Found"
 * message and the no-network page otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.meltavia.R;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.domain.Es;
import com.meltavia.domain.Inspection;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InspectionSearchCallback implements Callback {
	final EachSearchActivity activity;
	final String mode;

	public InspectionSearchCallback(EachSearchActivity activity, String mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void success(Object o, Response response) {
		// The cast assumes the request was declared to return Es.
		showInspections((Es) o, response);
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

	public void showInspections(Es result, Response response) {
		// The total count is stored first, so it is updated even when this page has no hits.
		EachSearchActivity.setPageCount(activity, result.getCount());
		List<Inspection> hits = AvatarLoader.toInspections(result.getResult().getHits().getHits());
		List<String> names = AvatarLoader.getInspectionNames(hits);
		// The no-data page only appears for an empty refresh; an empty later page takes the append
		// branch, where adding nothing is harmless.
		if ((names == null || names.isEmpty()) && mode.equals("refresh")) {
			FrameLayout layout = (FrameLayout) activity.findViewById(R.id.layout);
			CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
		} else {
			if (mode.equals("refresh")) {
				EachSearchActivity.setInspections(activity, hits);
				EachSearchActivity.setSearchAdapter(activity, new LineListAdapter(activity.getApplicationContext(), names, false));
				EachSearchActivity.getResultList(activity).setAdapter(EachSearchActivity.getSearchAdapter(activity));
			} else {
				// Inspections and names are appended together, keeping row n aligned with stored
				// inspection n; this assumes a refresh already created both.
				EachSearchActivity.getInspections(activity).addAll(hits);
				EachSearchActivity.getSearchAdapter(activity).addItems(names);
			}
			// Runs unless a first page came back empty.
			EachSearchActivity.finishLoad(activity);
		}
	}
}

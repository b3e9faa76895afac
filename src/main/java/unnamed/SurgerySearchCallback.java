/*
 * Retrofit callback that puts one page of surgery search results into the search screen's list.
 * Hits become Surgery objects, and their names drive a LineListAdapter. "refresh" mode replaces
 * the stored surgeries and the adapter, while any other mode appends the page to both. A failure
 * hides the loading bar and shows the no-data page when the message is "404 Not Found", otherwise
 * the no-network page.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.meltavia.R;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.domain.Es;
import com.meltavia.domain.Surgery;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SurgerySearchCallback implements Callback {
	final EachSearchActivity activity;
	final String mode;

	public SurgerySearchCallback(EachSearchActivity activity, String mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void success(Object o, Response response) {
		// The cast assumes the request was declared to return Es.
		showSurgeries((Es) o, response);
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

	public void showSurgeries(Es result, Response response) {
		EachSearchActivity.setPageCount(activity, result.getCount());
		// Surgeries and names come from the same hits, so row n of the list matches stored surgery
		// n.
		List<Surgery> hits = AvatarLoader.toSurgeries(result.getResult().getHits().getHits());
		List<String> names = AvatarLoader.getSurgeryNames(hits);
		// An empty later page only ends the load; an empty first page shows the no-data page and
		// leaves finishLoad uncalled.
		if (names == null || names.isEmpty()) {
			if (!mode.equals("refresh")) {
				EachSearchActivity.finishLoad(activity);
				return;
			}
			FrameLayout layout = (FrameLayout) activity.findViewById(R.id.layout);
			CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
		} else {
			if (mode.equals("refresh")) {
				// Surgeries are stored only on refresh and grown on later pages, unlike the doctor
				// and drug callbacks, which overwrite each time.
				EachSearchActivity.setSurgeries(activity, hits);
				EachSearchActivity.setSearchAdapter(activity, new LineListAdapter(activity.getApplicationContext(), names, false));
				EachSearchActivity.getResultList(activity).setAdapter(EachSearchActivity.getSearchAdapter(activity));
			} else {
				// Assumes a refresh has already set the surgery list and the search adapter.
				EachSearchActivity.getSurgeries(activity).addAll(hits);
				EachSearchActivity.getSearchAdapter(activity).addItems(names);
			}
			EachSearchActivity.finishLoad(activity);
		}
	}
}

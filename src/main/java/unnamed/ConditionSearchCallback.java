/*
 * Retrofit callback that puts one page of condition search results into the search screen's list.
 * The mode it is built with decides the path: "refresh" replaces the stored conditions and
 * installs a new name adapter, and any other mode appends the page's conditions and names to what
 * is already there. A failure hides the loading bar and shows a no-data page when the message is
 * exactly "404 Not Found", otherwise a no-network page.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.meltavia.R;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.domain.Condition;
import com.meltavia.domain.Es;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConditionSearchCallback implements Callback {
	final EachSearchActivity activity;
	final String mode;

	public ConditionSearchCallback(EachSearchActivity activity, String mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void success(Object o, Response response) {
		// Retrofit hands the body over as Object; the cast assumes the request was declared to
		// return Es.
		showConditions((Es) o, response);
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

	public void showConditions(Es result, Response response) {
		// The total count is stored before the hits are checked, so even an empty response updates
		// it.
		EachSearchActivity.setPageCount(activity, result.getCount());
		List<Condition> hits = AvatarLoader.toConditions(result.getResult().getHits().getHits());
		List<String> names = AvatarLoader.getConditionNames(hits);
		// Only an empty first page shows the no-data page, and that path skips finishLoad; an
		// empty later page falls to the append branch, adds nothing and still ends the load.
		if ((names == null || names.isEmpty()) && mode.equals("refresh")) {
			FrameLayout layout = (FrameLayout) activity.findViewById(R.id.layout);
			CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
		} else {
			if (mode.equals("refresh")) {
				EachSearchActivity.setConditions(activity, hits);
				EachSearchActivity.setSearchAdapter(activity, new LineListAdapter(activity.getApplicationContext(), names, false));
				EachSearchActivity.getResultList(activity).setAdapter(EachSearchActivity.getSearchAdapter(activity));
			} else {
				// Conditions and names are appended in the same order, so list row n keeps
				// matching stored condition n.
				EachSearchActivity.getConditions(activity).addAll(hits);
				EachSearchActivity.getSearchAdapter(activity).addItems(names);
			}
			EachSearchActivity.finishLoad(activity);

		}
	}
}

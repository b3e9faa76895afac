/*
 * Retrofit callback that loads one page of drug search results into the search screen. It converts
 * the hits to Drug objects and stores them on the activity, then either builds a fresh
 * DrugListAdapter with the stored token ("refresh") or appends the page to the current adapter
 * (any other mode). A failure hides the loading bar and picks the no-data page for a "404 Not
 * Found" message and the no-network page for anything else.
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

public class EachSearchDrugCallback implements Callback {
	final EachSearchActivity activity;
	final String mode;

	public EachSearchDrugCallback(EachSearchActivity activity, String mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void success(Object o, Response response) {
		showDrugs((Es) o, response);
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

	public void showDrugs(Es result, Response response) {
		EachSearchActivity.setPageCount(activity, result.getCount());
		// The stored drugs are overwritten with this page alone, in both modes; only the adapter
		// receives the page as an addition.
		EachSearchActivity.setDrugs(activity, AvatarLoader.toDrugs(result.getResult().getHits().getHits()));
		if (EachSearchActivity.getDrugs(activity) == null || EachSearchActivity.getDrugs(activity).isEmpty()) {
			// For example, scrolling past the last page returns no hits, so the load simply
			// finishes; an empty refresh shows the no-data page and leaves the load unfinished.
			if (!mode.equals("refresh")) {
				EachSearchActivity.finishLoad(activity);
				return;
			}
			FrameLayout layout = (FrameLayout) activity.findViewById(R.id.layout);
			CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
		} else {
			if (mode.equals("refresh")) {
				EachSearchActivity.setDrugAdapter(activity, new DrugListAdapter(activity.getApplicationContext(),
						EachSearchActivity.getToken(activity), EachSearchActivity.getDrugs(activity), false));
				EachSearchActivity.getResultList(activity).setAdapter(EachSearchActivity.getDrugAdapter(activity));
			} else {
				// Relies on a previous refresh having created the drug adapter.
				EachSearchActivity.getDrugAdapter(activity).appendDrugs(EachSearchActivity.getDrugs(activity));
			}
			EachSearchActivity.finishLoad(activity);
		}
	}
}

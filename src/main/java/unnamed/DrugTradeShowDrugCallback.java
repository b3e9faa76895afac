/*
 * Handles the result of loading a drug for the trade detail page. On success, it stores the drug
 * on the activity and starts the related-item and prescription loads from it. On failure, it hides
 * the scroll content and progress bar and shows the no-data layout instead. For errors other than
 * a 404, that layout carries the no-network page.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.meltavia.R;
import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.domain.Drug;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DrugTradeShowDrugCallback implements Callback
{

	private final DrugTradeShowActivity activity;

    public DrugTradeShowDrugCallback(DrugTradeShowActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void failure(RetrofitError err)
	{
		// Every failure switches to the no-data layout. Only a message exactly equal to
		// "404 Not Found" keeps its no-data text; any other error shows the no-network page in it.
		DrugTradeShowActivity.setListLayout(activity, (LinearLayout) activity.findViewById(R.id.no_data));
		ScrollView sc = (ScrollView) activity.findViewById(R.id.scroll_layout);
		sc.setVisibility(View.GONE);
		DrugTradeShowActivity.setBarLayout(activity, (LinearLayout) activity.findViewById(R.id.bar));
		if (!"404 Not Found".equals(err.getMessage())) {
			CommonUtils.showNoNetworkPage(activity.getApplicationContext(), DrugTradeShowActivity.getListLayout(activity));
		}
		DrugTradeShowActivity.getListLayout(activity).setVisibility(View.VISIBLE);
		DrugTradeShowActivity.getBarLayout(activity).setVisibility(View.GONE);
	}

	@Override
	public void success(Object drug, Response response)
	{
		handleSuccess((Drug) drug, response);
	}

	public void handleSuccess(Drug drug, Response response)
	{
		// A null body stores nothing and starts no further loads, leaving the page as it is.
		if (drug != null)
		{
			DrugTradeShowActivity.setDrug(activity, drug);
			
			// Passes an empty mode string, unlike the "click" that the title bar's right button
			// passes.
			DrugTradeShowActivity.loadRelated(activity, "");
			// 获取相关处方
			DrugTradeShowActivity.loadPrescriptions(activity,
					DrugTradeShowActivity.getDrug(activity));
			
		}
	}

}

/*
 * Opens DrugTradeShowActivity for the drug that ConditionShowDrugNameListener looked up, passing
 * its id and name. Unlike DrugSearchCallback it loads no photo, and a failed call shows nothing.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.domain.Drug;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DrugLookupCallback implements Callback {
	final ConditionShowDrugNameListener parent;

	DrugLookupCallback(ConditionShowDrugNameListener parent) {
		this.parent = parent;
	}

	@Override
	public void success(Object o, Response response) {
		handleDrug((Drug) o, response);
	}

	public void handleDrug(Drug drug, Response response) {
		// parent.activity is the ConditionShowActivity that owns the clicked list.
		Intent intent = new Intent(parent.activity, DrugTradeShowActivity.class);
		intent.putExtra("id", drug.getId());
		intent.putExtra("name", drug.getName());
		parent.activity.startActivity(intent);
	}

	@Override
	public void failure(RetrofitError e) {

	}
}

/*
 * Retrofit callback for the lookup started by DrugMoreItemRelatedSearchListener. A returned drug
 * opens its DrugTradeShowActivity page with the id and name extras. A failed request is ignored
 * and nothing is shown.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.domain.Drug;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DrugMoreDrugSearchCallback implements Callback {

	private final DrugMoreItemRelatedSearchListener listener;

	DrugMoreDrugSearchCallback(DrugMoreItemRelatedSearchListener listener) {
		this.listener = listener;
	}

	@Override
	public void success(Object drug, Response response) {
		handleSuccess((Drug) drug, response);
	}

	public void handleSuccess(Drug drug, Response arg1) {
		Intent intent = new Intent(listener.activity, DrugTradeShowActivity.class);
		intent.putExtra("id", drug.getId());
		intent.putExtra("name",drug.getName());
		listener.activity.startActivity(intent);
	}

	@Override
	public void failure(RetrofitError err) {

	}

}

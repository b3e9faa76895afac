/*
 * Turns a drug search reply into the DrugTradeShowActivity screen. A non-null drug gets an intent
 * with its id and name. If the manufacturer has a non-empty photo URL, the image is loaded first
 * and DrugImageLoadListener starts the screen; otherwise the screen starts here at once. A null
 * drug does nothing.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.domain.Drug;
import com.nostra13.universalimageloader.core.ImageLoader;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DrugSearchCallback implements Callback {
	final ConditionShowDrugSearchListener parent;

	DrugSearchCallback(ConditionShowDrugSearchListener parent) {
		this.parent = parent;
	}

	@Override
	public void success(Object o, Response response) {
		handleDrug((Drug) o, response);
	}

	public void handleDrug(Drug drug, Response response) {
		if (drug != null) {
			final Intent intent = new Intent(parent.activity,
					DrugTradeShowActivity.class);
			intent.putExtra("id", drug.getId());
			intent.putExtra("name", drug.getName());
            if (drug.getManufacturer() != null) {
                // Load the manufacturer photo first; the listener opens the detail screen
                if (!(drug.getManufacturer().getPhoto() == null || drug.getManufacturer().getPhoto().isEmpty())) {
                    ImageLoader.getInstance().loadImage(drug.getManufacturer().getPhoto(), new DrugImageLoadListener(this, intent));
                } else {
                    parent.activity.startActivity(intent);
                }
            }  else {
                parent.activity.startActivity(intent);
            }
		}
	}

	@Override
	public void failure(RetrofitError e) {
		// A message of exactly "404 Not Found" shows no_data; any other message, or a null one,
		// shows no_network.
		Toast.makeText(parent.activity, "404 Not Found".equals(e.getMessage()) ? com.meltavia.R.string.no_data : com.meltavia.R.string.no_network,
				Toast.LENGTH_SHORT).show();
	}
}

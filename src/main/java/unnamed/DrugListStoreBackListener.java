/*
 * Finishes the store list activity on any click of the view it is attached to.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.DrugListStoreActivity;

public class DrugListStoreBackListener implements View.OnClickListener {

	final DrugListStoreActivity activity;

	public DrugListStoreBackListener(DrugListStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

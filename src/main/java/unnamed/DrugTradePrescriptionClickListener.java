/*
 * Opens PrescriptionListActivity with typeId 3 and the current drug's name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.activity.PrescriptionListActivity;

public class DrugTradePrescriptionClickListener implements View.OnClickListener
{

	final DrugTradeShowActivity activity;

    public DrugTradePrescriptionClickListener(DrugTradeShowActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0)
	{
		Intent intent = new Intent(activity, PrescriptionListActivity.class);
		intent.putExtra("typeId", 3);
		// Reads the drug stored by DrugTradeShowDrugCallback on success, so it relies on that load
		// having finished.
		intent.putExtra("name", DrugTradeShowActivity.getDrug(activity)
				.getName());
		activity.startActivity(intent);
	}

}

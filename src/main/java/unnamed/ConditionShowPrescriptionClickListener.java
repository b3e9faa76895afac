/*
 * Opens PrescriptionListActivity for the condition currently shown on ConditionShowActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.PrescriptionListActivity;

public class ConditionShowPrescriptionClickListener implements View.OnClickListener {
	final ConditionShowActivity activity;

	public ConditionShowPrescriptionClickListener(ConditionShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, PrescriptionListActivity.class);

		// typeId is sent as an int, and the "disease" extra holds the condition name string rather
		// than a Disease object.
		intent.putExtra("typeId", 2);
		intent.putExtra("disease", ConditionShowActivity.getConditionName(activity));
		activity.startActivity(intent);
	}
}

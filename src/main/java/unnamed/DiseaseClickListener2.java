/*
 * When tapped, opens DiseaseShowActivity for one disease. The name fixed at construction is passed
 * as the "name" extra, so each view needs its own listener instance.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DiseaseShowActivity;
import com.meltavia.activity.SurgeryDetailShowActivity;

public class DiseaseClickListener2 implements View.OnClickListener {

	final SurgeryDetailShowActivity activity;
	final String diseaseName;

	public DiseaseClickListener2(SurgeryDetailShowActivity activity, String diseaseName) {
		this.activity = activity;
		this.diseaseName = diseaseName;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), DiseaseShowActivity.class);
		intent.putExtra("name", diseaseName);
		activity.startActivity(intent);

	}
}

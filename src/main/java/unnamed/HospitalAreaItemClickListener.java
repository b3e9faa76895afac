/*
 * Opens the hospital detail screen for a tapped row. It passes the hospital's name and a "which"
 * value of "1" as extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.HospitalAreaListActivity;
import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.domain.Hospital;

public class HospitalAreaItemClickListener implements AdapterView.OnItemClickListener {
	final HospitalAreaListActivity activity;

	public HospitalAreaItemClickListener(HospitalAreaListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter that HospitalAreaCallback stored, and its items must be
		// Hospitals for this cast to succeed.
		String hospitalName = ((Hospital)HospitalAreaListActivity.getHospitalAdapter(activity).getItem(position)).getName();
    	Intent intent = new Intent(activity, HospitalShowActivity.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("hospital", hospitalName);
    	bundle.putString("which", "1");
    	intent.putExtras(bundle);
    	activity.startActivity(intent);
	}
}

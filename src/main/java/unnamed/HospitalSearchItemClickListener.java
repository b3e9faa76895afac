/*
 * Starts HospitalShowActivity for a row of the search screen's hospital results, passing only the
 * name and a "which" of "1" in the extras. The tapped item is cast straight to Hospital, so the
 * list's adapter must hold Hospital objects.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.HospitalDoctorSearchActivity;
import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.domain.Hospital;

/**
 * Opens the tapped hospital of the search results on its department tab.
 */
public class HospitalSearchItemClickListener implements AdapterView.OnItemClickListener {
	final HospitalDoctorSearchActivity activity;

	public HospitalSearchItemClickListener(HospitalDoctorSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Hospital hospital = (Hospital) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, HospitalShowActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("hospital", hospital.getName());
		bundle.putString("which", "1");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}

/*
 * Opens the doctor detail screen for a tapped row, passing the doctor's name, hospital and
 * department as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.domain.Doctor;

public class DoctorItemClickListener implements AdapterView.OnItemClickListener {
	final EachSearchActivity activity;

	public DoctorItemClickListener(EachSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Unlike the name-list listeners, the cast here assumes the list's adapter yields Doctor
		// objects rather than strings.
		final Doctor doctor = (Doctor) parent.getItemAtPosition(position);
		// The doctor's name is also parsed into the intent's data URI, besides being sent under
		// the "name" extra.
		Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(doctor.getName()), activity.getApplicationContext(),
				DoctorDetailsActivity.class);
		intent2.putExtra("name", doctor.getName());
		intent2.putExtra("hospital", doctor.getHospital());
		intent2.putExtra("department", doctor.getDepartment());
		activity.startActivity(intent2);
	}
}

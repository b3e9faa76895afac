package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.activity.HospitalDoctorSearchActivity;
import com.meltavia.domain.Doctor;

public class DoctorSearchItemClickListener implements AdapterView.OnItemClickListener {

    final HospitalDoctorSearchActivity activity;

    public DoctorSearchItemClickListener(HospitalDoctorSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        Doctor clicked = (Doctor) parent.getItemAtPosition(i);

        // The explicit class picks the target. Uri.parse does not check its input, so any doctor
        // name becomes the data URI.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(clicked.getName()), activity.getApplicationContext(), DoctorDetailsActivity.class);
        // Details are passed under the keys name, hospital and department.
        intent.putExtra("name", clicked.getName());
        intent.putExtra("hospital", clicked.getHospital());
        intent.putExtra("department", clicked.getDepartment());

        activity.startActivity(intent);
    }
}

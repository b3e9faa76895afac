package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DoctorListActivity;
import com.meltavia.activity.DoctorShowActivity;
import com.meltavia.domain.Doctor;

/**
 * A row opens the older doctor page with the name, hospital and department it reads (its code
 * names it DoctorItemClickListener, the name of the search screen's listener).
 */
public class DoctorListRowClickListener implements AdapterView.OnItemClickListener {
    final DoctorListActivity activity;

    public DoctorListRowClickListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Doctor doctor = (Doctor) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity.getApplicationContext(), DoctorShowActivity.class);
        intent.putExtra("name", doctor.getName());
        intent.putExtra("hospital", doctor.getHospital());
        intent.putExtra("department", doctor.getDepartment());
        activity.startActivity(intent);
    }
}

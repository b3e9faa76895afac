/*
 * Opens the doctor detail screen for a tapped list row, passing that doctor's name, department,
 * hospital and id from the fragment's shared doctor list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DoctorDetailsActivity;

class DoctorDepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorDepartmentCallback callback;

    DoctorDepartmentItemClickListener(DoctorDepartmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions run one ahead of list indices, so position 3 reads doctors.get(2).
        // Position 0 and below open nothing.
        if (position < 1) {
            return;
        }

        Intent intent = new Intent(callback.fragment.getActivity(),
                DoctorDetailsActivity.class);
        // position 0 is the list header
        intent.putExtra(IntentKeys.KEY_NAME, callback.fragment.doctors.get(position - 1).getName());
        intent.putExtra(IntentKeys.KEY_DEPARTMENT, callback.fragment.doctors.get(position - 1).getDepartment());
        intent.putExtra(IntentKeys.KEY_HOSPITAL, callback.fragment.doctors.get(position - 1).getHospital());
        intent.putExtra(IntentKeys.KEY_ID, callback.fragment.doctors.get(position - 1).getId());
        // The detail activity is started from the fragment, which must still be attached for
        // getActivity to give a context.
        callback.fragment.startActivity(intent);
    }
}

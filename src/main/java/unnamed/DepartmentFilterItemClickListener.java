/*
 * Item click listener for the department popup list. It reads the chosen label and builds a
 * DoctorListFragment scoped to the hospital, and also to that department unless the label is the
 * localized 'all' entry. It then swaps that fragment in for the activity's current department
 * fragment. On both paths the popup is dismissed first and the new fragment is added to
 * R.id.fragment in one transaction. A second transaction removes the old fragment and shows the
 * new one, and the activity field is then repointed to it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.R;
import com.meltavia.activity.HospitalShowActivity;

public class DepartmentFilterItemClickListener implements AdapterView.OnItemClickListener {

    final HospitalShowActivity activity;

    public DepartmentFilterItemClickListener(HospitalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The label is taken from the popup's own adapter at the clicked position, not from the
        // parent argument.
        String department = HospitalShowActivity.getDepartmentPopup(activity).getValueListView().getAdapter().getItem(position).toString();

        // Choosing the 'all' entry leaves out the department argument, so the fragment receives
        // only the hospital name.
        if (!department.equals(activity.getResources().getString(R.string.department_type_all))) {
            Bundle args = new Bundle();
            args.putString("department", department);
            args.putString("hospital", HospitalShowActivity.getHospitalName(activity));

            DoctorListFragment fm = new DoctorListFragment();
            fm.setArguments(args);

            HospitalShowActivity.getDepartmentPopup(activity).dismiss();
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment, fm)
                    .commit();
            // This transaction removes the fragment that departmentFragment still points to, so
            // the field must not be reassigned before this point.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .remove(activity.departmentFragment)
                    .show(fm)
                    .commit();
            // Later clicks and tab switches then act on this new fragment.
            activity.departmentFragment = fm;

        } else {
            Bundle args = new Bundle();
            args.putString("hospital", HospitalShowActivity.getHospitalName(activity));
            DoctorListFragment fragment = new DoctorListFragment();
            fragment.setArguments(args);

            HospitalShowActivity.getDepartmentPopup(activity).dismiss();
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment, fragment)
                    .commit();

            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .remove(activity.departmentFragment)
                    .show(fragment)
                    .commit();
            activity.departmentFragment = fragment;
        }

    }
}

/*
 * Fills the department list for the chosen department type. The clicked row's label is compared
 * with the four type strings. The matching list held by the activity, or the full list when none
 * match, becomes the items of a fresh adapter. That adapter then replaces the department list's
 * adapter. DepartmentTypesCallback is what builds those lists, and an empty one shows a toast
 * instead of items.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.HospitalBasicActivity;

public class DepartmentTypeItemClickListener implements AdapterView.OnItemClickListener {
	final HospitalBasicActivity activity;

	public DepartmentTypeItemClickListener(HospitalBasicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's items must be Strings, or this cast throws.
		String position_string = (String) parent.getAdapter().getItem(position);

		// A new adapter is built on every click, so the previous selection's items are replaced
		// rather than merged.
		SimpleListAdapter departmentAdapter = new SimpleListAdapter(activity.getApplicationContext(), null);

		if (position_string.equals(activity.getResources().getString(R.string.department_type_internal))) {
			if (HospitalBasicActivity.getInternalDepartments(activity).size() > 0) {
				departmentAdapter.setItems(HospitalBasicActivity.getInternalDepartments(activity));
			} else {
				Toast.makeText(activity.getApplicationContext(), R.string.no_department, Toast.LENGTH_LONG).show();
			}
		} else if (position_string.equals(activity.getResources().getString(R.string.department_type_surgical))) {
			if (HospitalBasicActivity.getSurgicalDepartments(activity).size() > 0) {
				departmentAdapter.setItems(HospitalBasicActivity.getSurgicalDepartments(activity));
			} else {
				Toast.makeText(activity.getApplicationContext(), R.string.no_department, Toast.LENGTH_LONG).show();
			}
		} else if (position_string.equals(activity.getResources().getString(R.string.department_type_gp))) {
			if (HospitalBasicActivity.getGpDepartments(activity).size() > 0) {
				departmentAdapter.setItems(HospitalBasicActivity.getGpDepartments(activity));
			} else {
				Toast.makeText(activity.getApplicationContext(), R.string.no_department, Toast.LENGTH_LONG).show();
			}
		} else if (position_string.equals(activity.getResources().getString(R.string.department_type_other))) {
			if (HospitalBasicActivity.getOtherDepartments(activity).size() > 0) {
				departmentAdapter.setItems(HospitalBasicActivity.getOtherDepartments(activity));
			} else {
				Toast.makeText(activity.getApplicationContext(), R.string.no_department, Toast.LENGTH_LONG).show();
			}
		} else {
			if (HospitalBasicActivity.getAllDepartments(activity).size() > 0) {
				departmentAdapter.setItems(HospitalBasicActivity.getAllDepartments(activity));
			} else {
				Toast.makeText(activity.getApplicationContext(), R.string.no_department, Toast.LENGTH_LONG).show();
			}
		}

		// The adapter is attached even on the toast path, where setItems never ran, so the list no
		// longer shows the previous selection.
		HospitalBasicActivity.getDepartmentList(activity).setAdapter(departmentAdapter);
		HospitalBasicActivity.getDepartmentList(activity).setDividerHeight(0);
		departmentAdapter.notifyDataSetChanged();
	}
}

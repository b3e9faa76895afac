/*
 * Turns the department-type search reply into the hospital screen's department lists. Each load
 * replaces all five lists with new ones and seeds the full list with the "all" label. It then
 * walks every type bucket and its nested name buckets, adding each name to the full list and to
 * the list for its type key. DepartmentTypeItemClickListener later reads these lists to fill the
 * department view.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.activity.HospitalBasicActivity;
import com.meltavia.domain.Department;
import com.meltavia.domain.Es;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DepartmentTypesCallback implements Callback {
	final HospitalBasicActivity activity;

	public DepartmentTypesCallback(HospitalBasicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void success(Object o, Response response) {
		onDepartmentsLoaded((Es) o, response);
	}

	public void onDepartmentsLoaded(Es es, Response response) {
		HospitalBasicActivity.setInternalDepartments(activity, new ArrayList<String>());
		HospitalBasicActivity.setSurgicalDepartments(activity, new ArrayList<String>());
		HospitalBasicActivity.setGpDepartments(activity, new ArrayList<String>());
		HospitalBasicActivity.setOtherDepartments(activity, new ArrayList<String>());
		HospitalBasicActivity.setAllDepartments(activity, new ArrayList<String>());
        // The "all" label is added first so it sits at index 0, ahead of every department name.
        HospitalBasicActivity.getAllDepartments(activity).add(activity.getResources().getString(R.string.department_type_all));

		for (Department.Buckets departmentType : es.getResult().getDepartmentType().getBuckets()) {
            for (Department.Buckets department : departmentType.getName().getBuckets()) {
            	String departmentName = department.getKey();
            	HospitalBasicActivity.getAllDepartments(activity).add(departmentName);

            	// A type key other than the four matched here still feeds the full list. For
            	// example, an unmatched type with two names adds two entries to the full list and
            	// none to any type list.
            	if (departmentType.getKey().equals("internal")) {
            		HospitalBasicActivity.getInternalDepartments(activity).add(departmentName);
            	} else if (departmentType.getKey().equals("surgical")) {
            		HospitalBasicActivity.getSurgicalDepartments(activity).add(departmentName);
            	} else if (departmentType.getKey().equals("gp")) {
            		HospitalBasicActivity.getGpDepartments(activity).add(departmentName);
            	} else if (departmentType.getKey().equals("other")) {
            		HospitalBasicActivity.getOtherDepartments(activity).add(departmentName);
            	}
            }
        }
	}

	public void failure(RetrofitError error) {

	}
}

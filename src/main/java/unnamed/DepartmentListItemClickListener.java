package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.HospitalBasicActivity;

public class DepartmentListItemClickListener implements AdapterView.OnItemClickListener {
	final HospitalBasicActivity activity;

	public DepartmentListItemClickListener(HospitalBasicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The selection and page index are set before loadDoctors runs with "refresh", which
		// DoctorsCallback treats as replacing the list.
		HospitalBasicActivity.setSelectedDepartment(activity, (String) parent.getAdapter().getItem(position));
        HospitalBasicActivity.setPageIndex(activity, 0);
        HospitalBasicActivity.loadDoctors(activity, HospitalBasicActivity.getHospital(activity).getName(), "refresh");
		// This closes the panel and turns the arrow back down, reversing what
		// DepartmentPanelClickListener opened.
		HospitalBasicActivity.getDepartmentTypeList(activity).setVisibility(View.GONE);
		HospitalBasicActivity.getDepartmentList(activity).setVisibility(View.GONE);
		HospitalBasicActivity.getDepartmentPanel(activity).setVisibility(View.GONE);
		HospitalBasicActivity.getDepartmentTitle(activity).setText(HospitalBasicActivity.getSelectedDepartment(activity));
		HospitalBasicActivity.getViewPager(activity).setCurrentItem(0);
		HospitalBasicActivity.getArrowIcon(activity).setText("{fa-angle-down}");
        // The doctor adapter is re-attached at once, and the load result replaces its items when
        // it returns.
        HospitalBasicActivity.getDoctorListView(activity).setAdapter(HospitalBasicActivity.getDoctorAdapter(activity));
        HospitalBasicActivity.getDoctorAdapter(activity).notifyDataSetChanged();
	}
}

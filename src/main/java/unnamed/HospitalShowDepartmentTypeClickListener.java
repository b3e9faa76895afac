package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.activity.HospitalShowActivity;

public class HospitalShowDepartmentTypeClickListener implements AdapterView.OnItemClickListener {

    final HospitalShowActivity activity;

    public HospitalShowDepartmentTypeClickListener(HospitalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The type is read from the popup's type list at the clicked position, not from parent.
        String type = HospitalShowActivity.getDepartmentPopup(activity).getTypeListView().getAdapter().getItem(position).toString();

        // Checked against each label in turn. Text matching none leaves the value items unchanged.
        if (type.equals(activity.getResources().getString(R.string.department_type_all))) {
            HospitalShowActivity.getDepartmentPopup(activity).setValueItems(activity.allDepartments);
        }
        if (type.equals(activity.getResources().getString(R.string.department_type_internal))) {
            HospitalShowActivity.getDepartmentPopup(activity).setValueItems(activity.internalDepartments);
        }
        if (type.equals(activity.getResources().getString(R.string.department_type_surgical))) {
            HospitalShowActivity.getDepartmentPopup(activity).setValueItems(activity.surgicalDepartments);
        }
        if (type.equals(activity.getResources().getString(R.string.department_type_gp))) {
            HospitalShowActivity.getDepartmentPopup(activity).setValueItems(activity.gpDepartments);
        }
        if (type.equals(activity.getResources().getString(R.string.department_type_other))) {
            HospitalShowActivity.getDepartmentPopup(activity).setValueItems(activity.otherDepartments);
        }
        // Highlights the view carrying tag "id"+position ("id2" for position 2) and turns every
        // other item view black. This means each item view must be a TextView.
        for (View textView : PopupSelector.itemViews) {
            TextView text = (TextView) textView.findViewWithTag("id" + position);
            if (text != null) {
                text.setTextColor(activity.getResources().getColor(R.color.blue_light_title));
            } else {
                ((TextView) textView).setTextColor(Color.BLACK);
            }
        }
    }
}

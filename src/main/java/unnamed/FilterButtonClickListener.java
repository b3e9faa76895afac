/*
 * Click listener that only dismisses the show activity's department popup, leaving the department
 * lists and fragments untouched.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.HospitalShowActivity;

public class FilterButtonClickListener implements View.OnClickListener {

    final HospitalShowActivity activity;

    public FilterButtonClickListener(HospitalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HospitalShowActivity.getDepartmentPopup(activity).dismiss();
    }
}

/*
 * Click listener on the basic activity that closes the filter UI by hiding the filter view, the
 * tag selection view and the overlay, then resetting the toggle icon text.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.HospitalBasicActivity;

public class FilterToggleClickListener implements View.OnClickListener{

    final HospitalBasicActivity activity;

    public FilterToggleClickListener(HospitalBasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //collapse filter view/tag select view once clicked
        HospitalBasicActivity.getFilterView(activity).setVisibility(View.GONE);
        HospitalBasicActivity.getTagSelectView(activity).setVisibility(View.GONE);
        HospitalBasicActivity.getFilterOverlay(activity).setVisibility(View.GONE);
        // Setting the down-angle token keeps the toggle icon consistent with the views that are
        // now hidden.
        HospitalBasicActivity.getFilterToggleIcon(activity).setText("{fa-angle-down}");
    }
}

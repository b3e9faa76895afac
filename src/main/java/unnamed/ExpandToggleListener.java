/*
 * Toggles the guides section of the prescription activity between shown and hidden on each click,
 * using the activity's picLoaded flag as the current state. Showing adds the guides layout to the
 * prescription layout, greys the guide header and switches the label and arrow icon to collapse.
 * Hiding reverses each of these steps.
 */
package unnamed;

import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class ExpandToggleListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;

    public ExpandToggleListener(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag must track whether the guides layout is attached, since Android's addView
        // throws IllegalStateException for a view that already has a parent.
        if (PrescriptionShowPicVer150Activity.isPicLoaded(activity) == true) {
            PrescriptionShowPicVer150Activity.setPicLoaded(activity, false);
            PrescriptionShowPicVer150Activity.getPrescriptionLayout(activity).
                    removeView(PrescriptionShowPicVer150Activity.getGuidesLayout(activity));
            PrescriptionShowPicVer150Activity.getGuideLayout(activity).setBackgroundColor(
                    activity.getResources().getColor(R.color.white));
            PrescriptionShowPicVer150Activity.getDirectionText(activity).setText(activity.getString(R.string.expand));
            PrescriptionShowPicVer150Activity.getDirectionIcon(activity).setText("{fa-angle-down}");
        } else {
            PrescriptionShowPicVer150Activity.setPicLoaded(activity, true);
            PrescriptionShowPicVer150Activity.getPrescriptionLayout(activity).
                    addView(PrescriptionShowPicVer150Activity.getGuidesLayout(activity));
            PrescriptionShowPicVer150Activity.getGuideLayout(activity).setBackgroundColor(
                    activity.getResources().getColor(R.color.gray_light));
            PrescriptionShowPicVer150Activity.getDirectionText(activity).setText(activity.getString(R.string.collapse));
            PrescriptionShowPicVer150Activity.getDirectionIcon(activity).setText("{fa-angle-up}");
        }
    }
}

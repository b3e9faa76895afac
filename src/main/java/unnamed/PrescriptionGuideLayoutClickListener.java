/*
 * Each tap toggles the guides section of the older prescription page by adding or removing its
 * container view. The header colour, label and arrow icon are kept in step with whichever state
 * results.
 */
package unnamed;

import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicOldActivity;

/**
 * The older prescription page's "guides" line: shows the guides under the prescription, or takes
 * them away again. Whether they are shown is whether the guides container has a parent.
 */
public class PrescriptionGuideLayoutClickListener implements View.OnClickListener {

    final PrescriptionShowPicOldActivity activity;

    public PrescriptionGuideLayoutClickListener(PrescriptionShowPicOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A parent means the guides are currently shown, so this tap collapses them. Both branches
        // must stay mirror images, or the header will disagree with what is on screen.
        if (PrescriptionShowPicOldActivity.getGuidesContainer(activity).getParent() != null) {
            PrescriptionShowPicOldActivity.getPrescriptionLayout(activity).removeView(PrescriptionShowPicOldActivity.getGuidesContainer(activity));
            PrescriptionShowPicOldActivity.getGuideSizeLayout(activity).setBackgroundColor(activity.getResources().getColor(R.color.white));
            PrescriptionShowPicOldActivity.getDirectionText(activity).setText(activity.getString(R.string.expand));
            PrescriptionShowPicOldActivity.getDirectionIcon(activity).setText("{fa-angle-down}");
        } else {
            // addView appends the container as the last child of the prescription layout, so the
            // guides come back below that layout's other content.
            PrescriptionShowPicOldActivity.getPrescriptionLayout(activity).addView(PrescriptionShowPicOldActivity.getGuidesContainer(activity));
            PrescriptionShowPicOldActivity.getGuideSizeLayout(activity).setBackgroundColor(activity.getResources().getColor(R.color.gray_light));
            PrescriptionShowPicOldActivity.getDirectionText(activity).setText(activity.getString(R.string.collapse));
            PrescriptionShowPicOldActivity.getDirectionIcon(activity).setText("{fa-angle-up}");
        }
    }
}

/*
 * Click listener that toggles the guides container in and out of the rating screen's prescription
 * layout. It keeps three views in step with that: the guide-size row's background, the direction
 * text and the direction icon. No separate flag is stored, so the toggle state is read from the
 * view tree on every click and cannot drift from what is on screen.
 */
package unnamed;

import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionUerCommentActivity;

/**
 * The rating screen's "guides" line: shows the guides under the prescription, or takes
 * them away again. Whether they are shown is whether the guides container has a parent.
 */
public class UserCommentGuideLayoutClickListener implements View.OnClickListener {

    final PrescriptionUerCommentActivity activity;

    public UserCommentGuideLayoutClickListener(PrescriptionUerCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This check has to come first, because addView in the other branch throws
        // IllegalStateException when the container already has a parent.
        if (PrescriptionUerCommentActivity.getGuidesContainer(activity).getParent() != null) {
            PrescriptionUerCommentActivity.getPrescriptionLayout(activity).removeView(PrescriptionUerCommentActivity.getGuidesContainer(activity));
            PrescriptionUerCommentActivity.getGuideSizeLayout(activity).setBackgroundColor(activity.getResources().getColor(R.color.white));
            PrescriptionUerCommentActivity.getDirectionText(activity).setText(activity.getString(R.string.expand));
            // Iconify's {fa-name} form: the down angle marks the collapsed state and the up angle
            // marks the expanded one.
            PrescriptionUerCommentActivity.getDirectionIcon(activity).setText("{fa-angle-down}");
        } else {
            PrescriptionUerCommentActivity.getPrescriptionLayout(activity).addView(PrescriptionUerCommentActivity.getGuidesContainer(activity));
            // Expanded shows a light grey background and collapsed shows white, so the row's
            // colour always reflects the current state.
            PrescriptionUerCommentActivity.getGuideSizeLayout(activity).setBackgroundColor(activity.getResources().getColor(R.color.gray_light));
            PrescriptionUerCommentActivity.getDirectionText(activity).setText(activity.getString(R.string.collapse));
            PrescriptionUerCommentActivity.getDirectionIcon(activity).setText("{fa-angle-up}");
        }
    }
}

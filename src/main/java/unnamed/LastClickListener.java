/*
 * Switches the comment list to its last tab, the mirror of FastClickListener. The last tab text
 * gets the pressed colour and the indicate drawable, the fast tab gets the released colour and the
 * wite drawable, and comments reload with the order argument "asc". Both listeners restyle both
 * tabs on each click, so tapping the tab that is already selected just reloads it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class LastClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;

    public LastClickListener(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrescriptionShowPicVer150Activity.getLastText(activity).setTextColor(activity.getResources().getColor(R.color.text_color_comment_tab_pressed));
        PrescriptionShowPicVer150Activity.getFastText(activity).setTextColor(activity.getResources().getColor(R.color.text_color_comment_tab_release));

        // Bounds are set from the drawable's minimum size because setCompoundDrawables uses them
        // as given.
        Drawable drawable_up = activity.getResources().getDrawable(R.drawable.indicate);
        drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
        PrescriptionShowPicVer150Activity.getLastText(activity).setCompoundDrawables(null, null, null, drawable_up);

        Drawable fast_drawable_up = activity.getResources().getDrawable(R.drawable.wite);
        fast_drawable_up.setBounds(0, 0, fast_drawable_up.getMinimumWidth(), fast_drawable_up.getMinimumHeight());
        PrescriptionShowPicVer150Activity.getFastText(activity).setCompoundDrawables(null, null, null, fast_drawable_up);

        PrescriptionShowPicVer150Activity.loadComments(activity, "asc");
    }
}

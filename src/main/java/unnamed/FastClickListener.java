/*
 * Switches the comment list to its fast tab. The fast tab text takes the pressed colour and the
 * indicate drawable beneath it, and the last tab takes the released colour and the wite drawable.
 * The activity then reloads comments with the order argument "desc". LastClickListener does the
 * mirror image with "asc", so together they keep one tab marked at a time.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class FastClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;

    public FastClickListener(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrescriptionShowPicVer150Activity.getLastText(activity).setTextColor(activity.getResources().getColor(R.color.text_color_comment_tab_release));
        PrescriptionShowPicVer150Activity.getFastText(activity).setTextColor(activity.getResources().getColor(R.color.text_color_comment_tab_pressed));

        Drawable last_drawable_up = activity.getResources().getDrawable(R.drawable.wite);
        // setCompoundDrawables draws nothing without bounds, so each drawable is first sized to
        // its minimum width and height. Only the bottom slot is set, and the other three are
        // cleared.
        last_drawable_up.setBounds(0, 0, last_drawable_up.getMinimumWidth(), last_drawable_up.getMinimumHeight());
        PrescriptionShowPicVer150Activity.getLastText(activity).setCompoundDrawables(null, null, null, last_drawable_up);

        Drawable drawable_up = activity.getResources().getDrawable(R.drawable.indicate);
        drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
        PrescriptionShowPicVer150Activity.getFastText(activity).setCompoundDrawables(null, null, null, drawable_up);

        PrescriptionShowPicVer150Activity.loadComments(activity, "desc");
    }
}

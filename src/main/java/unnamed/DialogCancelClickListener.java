/*
 * Looks up the activity's dialog through the static getActionDialog accessor at tap time, so it
 * dismisses whichever dialog the activity holds at that moment.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.GetPictureGuideActivity;

/**
 * Closes the choice dialog without starting any screen.
 */
public class DialogCancelClickListener implements View.OnClickListener {
    final GetPictureGuideActivity activity;

    public DialogCancelClickListener(GetPictureGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GetPictureGuideActivity.getActionDialog(activity).dismiss();
    }
}

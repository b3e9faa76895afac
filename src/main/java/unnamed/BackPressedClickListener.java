/*
 * Turns a click on the view into a back-key press on the bind-mobile activity, so the view behaves
 * like the system back button.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.BindMobileNumActivity;

public class BackPressedClickListener implements View.OnClickListener {
    final BindMobileNumActivity activity;

    public BackPressedClickListener(BindMobileNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Closes the navigation screen by finishing its activity when the back view is clicked.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.NavigationActivity;

public class NavigationBackListener implements View.OnClickListener {
    private final NavigationActivity activity;

    public NavigationBackListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

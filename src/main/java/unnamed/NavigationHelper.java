package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;

public class NavigationHelper {

    /**
     * Goes up to the parent activity declared in the manifest; without one, the screen is closed
     * and the previous one shows again.
     */
    public static void navigateUp(Activity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent == null) {
            activity.finish();
        } else {
            NavUtils.navigateUpTo(activity, upIntent);
        }
    }
}

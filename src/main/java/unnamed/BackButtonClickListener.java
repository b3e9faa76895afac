/*
 * Turns a click on the view it is attached to into a call to the held activity's onBackPressed, so
 * the view acts like the back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.FavoriteVerTwoActivity;

public class BackButtonClickListener implements View.OnClickListener {
    final FavoriteVerTwoActivity activity;
    public BackButtonClickListener(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Makes the poster screen's on-screen back button call onBackPressed, so it acts the same as the
 * system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.Poster;

public class PosterBackClickListener implements View.OnClickListener {
    final Poster activity;

    public PosterBackClickListener(Poster activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

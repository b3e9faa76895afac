/*
 * Handles clicks on the poster screen by passing a fixed download page URL, plus the share text
 * and title, to ShareUtils.
 */
package unnamed;

import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.Poster;

/**
 * Shares the app's download link, as the settings screen's share does (ShareClickListener).
 */
public class PosterShareClickListener implements View.OnClickListener {
    final Poster activity;

    public PosterShareClickListener(Poster activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = "http://www.drugapp.example/download.html";
        // The title and body come from string resources, so they follow the device locale; the
        // activity itself is the context for the share.
        ShareUtils.share(activity, url, activity.getResources().getString(R.string.share_content), activity.getResources().getString(R.string.share_title));
    }
}

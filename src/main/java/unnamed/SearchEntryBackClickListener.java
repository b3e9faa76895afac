package unnamed;

import android.view.View;

import com.meltavia.activity.SearchActivity;

/**
 * Routes the on-screen back button through onBackPressed, like the system key.
 */
public class SearchEntryBackClickListener implements View.OnClickListener {
    final SearchActivity activity;

    public SearchEntryBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

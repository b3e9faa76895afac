/*
 * Back button on the general search results screen: a click runs the activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.SearchResultsListActivity;

public class SearchResultsBackClickListener implements View.OnClickListener {
    final SearchResultsListActivity activity;

    public SearchResultsBackClickListener(SearchResultsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

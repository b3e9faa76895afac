/*
 * Rebuilds the search suggestions and opens the search input's drop-down for any message it
 * receives; message contents are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavia.activity.SearchResultsListActivity;

public class SearchResultsHandler extends Handler {
    final SearchResultsListActivity activity;

    public SearchResultsHandler(SearchResultsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        SearchResultsListActivity.setupSuggestions(this.activity);
        SearchResultsListActivity.getSearchInput(this.activity).showDropDown();
    }
}

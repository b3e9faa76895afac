/*
 * Schedules the suggestion refresh as the search input's text changes. Each change posts an empty
 * message that the activity's handler runs 1000 ms later.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavia.activity.SearchResultsListActivity;

public class SearchResultsTextWatcher implements TextWatcher {
    final SearchResultsListActivity activity;

    public SearchResultsTextWatcher(SearchResultsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Both this and onTextChanged post messages, and earlier ones are not removed. So typing
        // three characters queues six suggestion rebuilds, each firing 1 s after its own post.
        SearchResultsListActivity.getHandler(this.activity).sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        SearchResultsListActivity.getHandler(this.activity).sendEmptyMessageDelayed(0, 1000);
    }
}

/*
 * Moves focus to the activity's search input for any message it receives; the message's contents
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavia.activity.SearchActivity;

public class SearchFocusHandler extends Handler {
    final SearchActivity activity;

    public SearchFocusHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        SearchActivity.getSearchInput(this.activity).requestFocus();
    }
}

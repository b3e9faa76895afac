package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.meltavia.activity.SearchActivity;

/**
 * Only the Enter key-down (KEYCODE_ENTER 66, ACTION_DOWN 0) searches, so the release does not fire
 * a second search.
 */
public class SearchEntryKeyListener implements View.OnKeyListener {
    final SearchActivity activity;

    public SearchEntryKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            // Other keys return false and reach the text field.
            return false;
        }
        SearchActivity.setKeyWord(this.activity, String.valueOf(SearchActivity.getSearchInput(this.activity).getText()));
        this.activity.startSearchResults();
        return true;
    }
}

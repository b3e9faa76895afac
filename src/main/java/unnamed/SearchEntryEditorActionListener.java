/*
 * Runs a search on the search screen when the keyboard's search action fires, copying the current
 * input into the activity before the results start.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meltavia.activity.SearchActivity;

/**
 * Only IME action 3 (EditorInfo.IME_ACTION_SEARCH) searches. Other actions return false so default
 * handling applies.
 */
public class SearchEntryEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    public SearchEntryEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // The keyword must be stored before startSearchResults runs, because that call is handed
        // no text; String.valueOf turns the Editable into its plain text.
        SearchActivity.setKeyWord(this.activity, String.valueOf(SearchActivity.getSearchInput(this.activity).getText()));
        this.activity.startSearchResults();
        return true;
    }
}

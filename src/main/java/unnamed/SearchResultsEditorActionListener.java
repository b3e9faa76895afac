/*
 * On the general search screen, the IME Go action takes the input's text as the keyword and
 * submits the search. If the input method is active, it then hides the soft keyboard, calls
 * onResume and returns true.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.meltavia.activity.SearchResultsListActivity;

public class SearchResultsEditorActionListener implements TextView.OnEditorActionListener {
    final SearchResultsListActivity activity;

    public SearchResultsEditorActionListener(SearchResultsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false at once, with no search.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        SearchResultsListActivity.setKeyWord(this.activity, String.valueOf(SearchResultsListActivity.getSearchInput(this.activity).getText()));
        this.activity.submitSearch();
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
        // The search has already been submitted at this point, so a false return here still means
        // a search ran.
        if (!imm.isActive()) {
            return false;
        }
        imm.hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getWindowToken(), 0);
        // onResume is called directly here, so whatever the activity's onResume does runs again.
        this.activity.onResume();
        return true;
    }
}

/*
 * Drives the search box on the search screen. Gaining focus loads suggestions and opens the
 * drop-down. Losing focus copies the search input's text into the keyword and starts the results
 * screen.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.meltavia.activity.SearchActivity;

public class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SearchActivity activity;

    public SearchFocusChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean h) {
        Log.i("hasFocus", "" + h);
        // The cast requires this listener to be attached only to an AutoCompleteTextView; any
        // other view throws ClassCastException.
        AutoCompleteTextView search = (AutoCompleteTextView) v;
        if (h) {
            SearchActivity.triggerLoadSuggestions(this.activity);
            search.showDropDown();
            return;
        }
        // The text is read from the activity's search input, not from the view passed in.
        SearchActivity.setKeyWord(this.activity, String.valueOf(SearchActivity.getSearchInput(this.activity).getText()));
        this.activity.startSearchResults();
    }
}

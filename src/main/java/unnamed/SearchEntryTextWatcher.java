/*
 * Each edit of the search field reloads the history suggestions through the activity. Only
 * onTextChanged acts; the before and after hooks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavia.activity.SearchActivity;

/**
 * Reloads the history suggestions of the search screen on every edit.
 */
public class SearchEntryTextWatcher implements TextWatcher {
	final SearchActivity activity;

	public SearchEntryTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs once per change, with no delay or merging, so every keystroke or deletion asks for
		// a new suggestion load.
		SearchActivity.triggerLoadSuggestions(activity);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

/*
 * Text watcher that rebuilds the search suggestions whenever the input changes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavia.activity.EachSearchActivity;

public class SearchTextWatcher implements TextWatcher {
	final EachSearchActivity activity;

	public SearchTextWatcher(EachSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Suggestions are rebuilt both before and during each edit, so one change causes two
		// rebuilds; afterTextChanged does nothing.
		EachSearchActivity.initSuggestions(activity);

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		EachSearchActivity.initSuggestions(activity);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

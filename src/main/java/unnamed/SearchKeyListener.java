/*
 * Key listener that submits the search input's text when Enter goes down.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.meltavia.activity.EachSearchActivity;

public class SearchKeyListener implements View.OnKeyListener {
	final EachSearchActivity activity;

	public SearchKeyListener(EachSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down half of Enter triggers, so one press submits once; returning true
		// consumes it, while other keys return false.
		if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
			EachSearchActivity.setKeyword(activity, String.valueOf(EachSearchActivity.getSearchInput(activity).getText()));
			activity.submitSearch();
			return true;
		}
		return false;
	}
}

/*
 * Handler that, on any message, rebuilds the search suggestions and opens the search input's
 * suggestion drop-down.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavia.activity.EachSearchActivity;

public class EachSearchHandler extends Handler {
	final EachSearchActivity activity;

	public EachSearchHandler(EachSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Suggestions are rebuilt first, so the drop-down opens on the current list.
		EachSearchActivity.initSuggestions(activity);
		EachSearchActivity.getSearchInput(activity).showDropDown();
	}
}

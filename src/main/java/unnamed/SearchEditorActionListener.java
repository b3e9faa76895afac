package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meltavia.activity.EachSearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final EachSearchActivity activity;

	public SearchEditorActionListener(EachSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the keyboard's Search action submits, using the input text at that moment. Other
		// actions return false and keep their default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			EachSearchActivity.setKeyword(activity, String.valueOf(EachSearchActivity.getSearchInput(activity).getText()));
			activity.submitSearch();
			return true;
		}
		return false;
	}
}

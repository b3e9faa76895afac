/*
 * Click handler bound to one fixed keyword: it stores the keyword, shows it in the search box and
 * submits the search.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.EachSearchActivity;

public class KeywordClickListener implements View.OnClickListener {
	final EachSearchActivity activity;
	final String keyword;

	public KeywordClickListener(EachSearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void onClick(View view) {
		EachSearchActivity.setKeyword(activity, keyword);
		// The text is read back from the activity, so the box shows exactly the stored keyword.
		EachSearchActivity.getSearchInput(activity).setText(EachSearchActivity.getKeyword(activity));
		activity.submitSearch();
	}
}

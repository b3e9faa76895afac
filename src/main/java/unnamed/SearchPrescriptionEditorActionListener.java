package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meltavia.activity.SearchPrescriptionActivity;

/**
 * IME action 3 (IME_ACTION_SEARCH, as the entry screen sets) commits the search text as the keyword and opens the results
 * list. Other actions return false.
 */
public class SearchPrescriptionEditorActionListener implements TextView.OnEditorActionListener {
    final SearchPrescriptionActivity activity;

    public SearchPrescriptionEditorActionListener(SearchPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        SearchPrescriptionActivity.setKeyWord(this.activity, String.valueOf(SearchPrescriptionActivity.getSearchView(this.activity).getText()));
        this.activity.openResultsList();
        return true;
    }
}

/*
 * On the prescription results screen, the IME Done action takes the search field's text as the new
 * keyword and refreshes the list in place.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meltavia.activity.SearchPrescriptionResultsListActivity;

public class SearchPrescriptionResultsEditorActionListener implements TextView.OnEditorActionListener {
    final SearchPrescriptionResultsListActivity activity;

    public SearchPrescriptionResultsEditorActionListener(SearchPrescriptionResultsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false so default handling runs; Search or Go from the keyboard is
        // not acted on here.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        SearchPrescriptionResultsListActivity.setKeyWord(this.activity, String.valueOf(SearchPrescriptionResultsListActivity.getSearchView(this.activity).getText()));
        this.activity.refresh();
        return true;
    }
}

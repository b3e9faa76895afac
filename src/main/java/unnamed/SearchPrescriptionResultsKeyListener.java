/*
 * On the prescription results screen, Enter takes the search field's text as the keyword and
 * refreshes the list, consuming the key. Other keys return false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.meltavia.activity.SearchPrescriptionResultsListActivity;

public class SearchPrescriptionResultsKeyListener implements View.OnKeyListener {
    final SearchPrescriptionResultsListActivity activity;

    public SearchPrescriptionResultsKeyListener(SearchPrescriptionResultsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN triggers the refresh, so one Enter press runs it once.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        SearchPrescriptionResultsListActivity.setKeyWord(this.activity, String.valueOf(SearchPrescriptionResultsListActivity.getSearchView(this.activity).getText()));
        this.activity.refresh();
        return true;
    }
}

/*
 * On the prescription search screen, Enter takes the search field's text as the keyword and opens
 * the results list, consuming the key. Other keys return false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.meltavia.activity.SearchPrescriptionActivity;

public class SearchPrescriptionKeyListener implements View.OnKeyListener {
    final SearchPrescriptionActivity activity;

    public SearchPrescriptionKeyListener(SearchPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN acts, so one Enter press opens the list once; its up event returns
        // false.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        SearchPrescriptionActivity.setKeyWord(this.activity, String.valueOf(SearchPrescriptionActivity.getSearchView(this.activity).getText()));
        this.activity.openResultsList();
        return true;
    }
}

/*
 * Dismisses the alert dialog it was built with when the bound view is clicked. The dialog must
 * exist before this listener is created, since the constructor takes that instance.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.meltavia.activity.PharmacyDetailsActivity;

public class DialogDismissListener implements View.OnClickListener {
    final PharmacyDetailsActivity activity;
    final AlertDialog dialog;

    public DialogDismissListener(PharmacyDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

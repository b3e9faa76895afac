/*
 * Closes the AlertDialog passed in at construction whenever the view it is attached to is clicked,
 * so one listener class can serve both dialog buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PhoneClickListener parent;

    final AlertDialog dialog;

    DismissClickListener(PhoneClickListener phoneclicklistener, AlertDialog alertdialog) {
        parent = phoneclicklistener;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Dismisses the AlertDialog given at construction when the view it is attached to is clicked.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {

    final HomePharmacyPhoneClickListener parent;
    final AlertDialog dialog;


    ConfirmDismissListener(HomePharmacyPhoneClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }

}

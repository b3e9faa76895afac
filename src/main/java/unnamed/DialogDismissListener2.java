/*
 * Click listener that only dismisses the AlertDialog passed in at construction. The pharmacy phone
 * dialog attaches one of these to each of its two buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    final PharmacyPhoneClickListener listener;
    final AlertDialog dialog;

    DialogDismissListener2(PharmacyPhoneClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Dismisses the Dialog given at construction on each click of the view it is attached to.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final Dialog dialog;

    DialogDismissClickListener(HomeFragment fragment, Dialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }
}

package unnamed;

import android.view.View;

/**
 * Cancel button of the dialog: it only dismisses it and changes no channel.
 */
class FailedHideOkListener implements View.OnClickListener {

    final BearItemLongClickListener parent;

    FailedHideOkListener(BearItemLongClickListener bearItemLongClickListener) {
        this.parent = bearItemLongClickListener;
    }

    public void onClick(View view) {
        this.parent.callback.fragment.dialog.dismiss();
    }
}

package unnamed;

import android.view.View;

/**
 * Cancel button of the dialog: it only dismisses it and changes no channel.
 */
class FailedHideOkListener implements View.OnClickListener {

    final BearItemLongClickListener parent;

    FailedHideOkListener(BearItemLongClickListener paramBearItemLongClickListener) {
        this.parent = paramBearItemLongClickListener;
    }

    public void onClick(View paramView) {
        this.parent.callback.fragment.dialog.dismiss();
    }
}

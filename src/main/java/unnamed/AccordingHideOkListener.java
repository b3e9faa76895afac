package unnamed;

import android.view.View;

/**
 * Cancel button of the dialog: it only dismisses it and changes no channel.
 */
class AccordingHideOkListener implements View.OnClickListener {

    final AccordingItemLongClickListener parent;

    AccordingHideOkListener(AccordingItemLongClickListener paramAccordingItemLongClickListener) {
        this.parent = paramAccordingItemLongClickListener;
    }

    public void onClick(View paramView) {
        this.parent.callback.fragment.dialog.dismiss();
    }
}

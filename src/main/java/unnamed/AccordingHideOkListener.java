package unnamed;

import android.view.View;

/**
 * Cancel button of the dialog: it only dismisses it and changes no channel.
 */
class AccordingHideOkListener implements View.OnClickListener {

    final AccordingItemLongClickListener parent;

    AccordingHideOkListener(AccordingItemLongClickListener accordingItemLongClickListener) {
        this.parent = accordingItemLongClickListener;
    }

    public void onClick(View view) {
        this.parent.callback.fragment.dialog.dismiss();
    }
}

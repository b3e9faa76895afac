package unnamed;

import android.view.View;

/**
 * Pairs a ScrollCallbacks model with a view given to bindView.
 */
interface ClickHandler {

    ScrollCallbacks getModel();

    void bindView(View v);

}

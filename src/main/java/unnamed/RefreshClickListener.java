/*
 * Calls the fragment's showPhotoChoiceDialog on each click and does nothing else.
 */
package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    RefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.showPhotoChoiceDialog();
    }


}

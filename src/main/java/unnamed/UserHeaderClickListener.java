/*
 * Click handler set on the header for signed-in users; tapping it does nothing.
 */
package unnamed;

import android.view.View;

class UserHeaderClickListener implements View.OnClickListener {
    final MeFragment fragment;

    UserHeaderClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}

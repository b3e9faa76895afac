/*
 * Starts nickname editing by focusing the field, which lets NicknameFocusChangeListener show the
 * keyboard and the save button.
 */
package unnamed;

import android.view.View;

class NicknameRequestFocusListener implements View.OnClickListener {
    final MeFragment fragment;

    NicknameRequestFocusListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nicknameEdit.requestFocus();
    }
}

/*
 * Saves the nickname field's current text through the fragment and hides the cursor when the edit
 * button is tapped.
 */
package unnamed;

import android.view.View;

class NicknameSaveClickListener implements View.OnClickListener {
    final MeFragment fragment;

    NicknameSaveClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateNickname(String.valueOf(fragment.nicknameEdit.getText()));
        fragment.nicknameEdit.setCursorVisible(false);
    }
}

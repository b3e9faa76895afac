/*
 * Saves the nickname and hides the cursor when the keyboard's Done action fires in the field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class NicknameEditorActionListener implements TextView.OnEditorActionListener {
    final MeFragment fragment;

    NicknameEditorActionListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is consumed; returning false for any other action lets the
        // TextView's default handling of that action go ahead.
        boolean consumed = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.updateNickname(String.valueOf(fragment.nicknameEdit.getText()));
            fragment.nicknameEdit.setCursorVisible(false);
            consumed = true;
        }
        return consumed;
    }
}

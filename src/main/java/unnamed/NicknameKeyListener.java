/*
 * Saves the nickname and hides the cursor when Enter is pressed in the field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class NicknameKeyListener implements View.OnKeyListener {
    final MeFragment fragment;

    NicknameKeyListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Acting only on ACTION_DOWN keeps one Enter press from saving twice when the key-up event
        // arrives; the event is then consumed.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.updateNickname(String.valueOf(fragment.nicknameEdit.getText()));
            fragment.nicknameEdit.setCursorVisible(false);
            consumed = true;
        }
        return consumed;
    }
}

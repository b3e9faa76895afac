/*
 * Switches the nickname field between its editing and display look as focus changes, and saves the
 * typed nickname when focus leaves.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavia.R;

class NicknameFocusChangeListener implements View.OnFocusChangeListener {
    final MeFragment fragment;

    NicknameFocusChangeListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // Gaining focus selects all text so that typing replaces the old nickname, sets the
        // editing background, asks for the soft keyboard, shows the cursor and swaps nameButton
        // for editButton.
        if (focused) {
            fragment.nicknameEdit.selectAll();
            fragment.nicknameEdit.setBackground(fragment.getResources().getDrawable(R.drawable.shadow_code));//focus on, set background
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment.nicknameEdit, InputMethodManager.SHOW_IMPLICIT);
            fragment.nicknameEdit.setCursorVisible(true);
            fragment.nameButton.setVisibility(View.GONE);
            fragment.editButton.setVisibility(View.VISIBLE);
        } else {
            // Losing focus sends the current text even when it is unchanged.
            fragment.updateNickname(String.valueOf(fragment.nicknameEdit.getText()));
            fragment.nicknameEdit.setCursorVisible(false);
        }
    }
}

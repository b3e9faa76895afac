/*
 * Handles the User reply for MeFragment. If the reply carries a token, the user is saved through
 * PreferenceStore, the keyboard is hidden, the stored nickname is shown and a success toast
 * appears. A missing token or a network error shows the fail toast instead.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.User;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LoginCallback implements Callback<User> {
    final MeFragment fragment;

    LoginCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(User user, Response response) {
        handleLoginSuccess(user, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(fragment.getActivity(), fragment.getString(com.meltavia.R.string.fail), Toast.LENGTH_LONG).show();
    }

    public void handleLoginSuccess(User user, Response response) {
        // isNotEmpty treats both a null token and an empty token as a failed login.
        if (StringUtils.isNotEmpty(user.getToken())) {
            //save user info
            PreferenceStore.saveUser(fragment.getActivity().getApplication(), user);
            // getSystemService may return null, hence the check. The keyboard is closed using the
            // nickname field's window token.
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(fragment.nicknameEdit.getWindowToken(), 0);
            // The nickname is read back from the store that was just written, so the label shows
            // what was saved.
            fragment.nicknameText.setText(PreferenceStore.getUser(fragment.getActivity()).getNickname());
            Toast.makeText(fragment.getActivity(), fragment.getString(com.meltavia.R.string.success), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(fragment.getActivity(), fragment.getString(com.meltavia.R.string.fail), Toast.LENGTH_LONG).show();
    }
}

/*
 * Receives the reply to a nickname save request. On success with a token, the returned user is
 * stored through PreferenceStore, a toast is shown and the on-screen nickname is updated;
 * otherwise a fail toast appears.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.ChgPersonalInfoActivity;
import com.meltavia.domain.User;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NicknameSaveCallback implements Callback<User> {
    final ChgPersonalInfoActivity activity;
    final String nickname;

    public NicknameSaveCallback(ChgPersonalInfoActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void success(User user, Response response) {
        handleSaveResult(user, response);
    }

    public void handleSaveResult(User user, Response response) {
        // Success is judged only by the returned user carrying a token that is not null, empty or
        // whitespace.
        if (StringUtils.isNotBlank(user.getToken())) {
            PreferenceStore.saveUser(activity.getApplication(), user);
            Toast.makeText(activity, activity.getString(R.string.success), Toast.LENGTH_LONG).show();
            // The label shows the nickname that was sent, kept from the constructor, not a value
            // read from the returned user.
            ChgPersonalInfoActivity.getNickNameText(activity).setText(nickname);
        } else {
            Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void failure(RetrofitError cause) {
        // A network or conversion failure is logged with its cause before the fail toast.
        Log.e("NicknameSaveCallback", "Nickname save request failed", cause);
        Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_LONG).show();
    }
}

/*
 * Stores an updated User as the guest user and reloads MeFragment's user info. Failures are
 * ignored.
 */
package unnamed;

import android.content.Context;

import com.meltavia.domain.User;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UpdateUserCallback implements Callback<User> {
    final MeFragment fragment;
    private final Context appContext;

    UpdateUserCallback(MeFragment fragment) {
        this.fragment = fragment;
        // The application context is captured now as a fallback, since the fragment may be
        // detached by the time the reply arrives.
        this.appContext = fragment.getActivity() != null ? fragment.getActivity().getApplicationContext() : null;
    }

    @Override
    public void success(User user, Response response) {
        handleUpdateSuccess(user, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {

    }

    public void handleUpdateSuccess(User user, Response response) {
        // Prefers the current activity's context. If neither that nor the captured context is
        // available, the reply is dropped.
        Context context = fragment.getActivity() != null ? fragment.getActivity().getApplicationContext() : appContext;
        if (context == null) {
            return;
        }
        PreferenceStore.saveGuestUser(context, user);
        // loadUserInfo runs only while the fragment is attached; the user is saved either way.
        if (fragment.getActivity() != null) {
            fragment.loadUserInfo();
        }
    }
}

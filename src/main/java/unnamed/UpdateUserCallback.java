package unnamed;

import com.meltavia.domain.User;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UpdateUserCallback implements Callback<User> {
    final MeFragment fragment;

    UpdateUserCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(User user, Response response) {
        handleUpdateSuccess(user, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {

    }

    /**
     * Saving comes before loadUserInfo, so any read of the guest user there finds the new value.
     */
    public void handleUpdateSuccess(User user, Response response) {
        PreferenceStore.saveGuestUser(fragment.getActivity().getApplicationContext(), user);
        fragment.loadUserInfo();
    }
}

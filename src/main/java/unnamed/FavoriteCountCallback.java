/*
 * Retrofit callback that writes the user's favorite count into the fragment's header text once the
 * favorites request returns.
 */
package unnamed;

import com.meltavia.domain.ApiCountResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class FavoriteCountCallback implements Callback {
    final MeFragment fragment;

    FavoriteCountCallback(final MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object object, Response response) {
        // The reply must be an ApiCountResult or this cast throws ClassCastException.
        showFavoriteCount((ApiCountResult) object, response);
    }

    public void showFavoriteCount(ApiCountResult countResult, Response response) {

        // A zero count and a failed request both show "0"; any other count is shown as decimal
        // text, e.g. 12 as "12".
        if(countResult.getCount()==0){
            fragment.favorNumText.setText("0");
        }else {
            fragment.favorNumText.setText(countResult.getCount() + "");
        }
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.favorNumText.setText("0");
    }
}

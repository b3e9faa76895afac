/*
 * Handles the Retrofit response to FavoriteManager.createFavorite. It updates the shared favorite
 * flag, the like icon on the current request's view, and a toast, reading all of them through
 * FavoriteManager.params as it is at the moment the response arrives.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.domain.Favorite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CreateFavoriteCallback implements Callback {

    @Override
    public void success(Object o, Response response) {
        // The response body is cast to Favorite, so the service call must produce that type.
        handleCreateResult((Favorite) o,response);
    }

    /**
     * A non-null Favorite counts as success. The flag becomes true and the icon switches to the
     * favorited drawable, the hospital-specific one for "hospital" references and the general one
     * otherwise. A null body shows the failure toast and leaves the flag unchanged.
     */
    public void handleCreateResult(Favorite favorite, Response response) {
        if (favorite != null) {
            FavoriteManager.favorite = true;

            if (FavoriteManager.params.getReferenceType().equals("hospital")) {
                FavoriteManager.params.getLikeView().setMoreImageResource(R.drawable.like_shi);
            } else {
                FavoriteManager.params.getLikeView().setMoreImageResource(R.drawable.like_f);
            }
            ToastHelper.showToast(FavoriteManager.params.getContext(), FavoriteManager.params.getContext().getResources().getString(R.string.favor_success));
        } else {
            ToastHelper.showToast(FavoriteManager.params.getContext(), FavoriteManager.params.getContext().getResources().getString(R.string.favorite_failed));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Network or conversion errors show the same failure toast as a null body.
        ToastHelper.showToast(FavoriteManager.params.getContext(), FavoriteManager.params.getContext().getResources().getString(R.string.favorite_failed));
    }
}

/*
 * Handles the Retrofit response to FavoriteManager.deleteFavorite. On success it clears the shared
 * favorite flag, restores the not-favorited icon on the current request's view and shows a success
 * toast. Every other outcome shows the failure toast.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class DeleteFavoriteCallback implements Callback {

    @Override
    public void success(Object o, Response response) {
        // The response body is cast to ApiResult, so the delete call must produce that type.
        handleDeleteResult((ApiResult) o,response);
    }

    public void handleDeleteResult(ApiResult apiResult, Response response) {
        // Only the exact, case-sensitive string "Ok" counts as success. Any other result, such as
        // "ok" or "true", shows the failure toast and leaves the flag as it was.
        if (apiResult.getResult().equals("Ok")) {
            FavoriteManager.favorite = false;

            if (FavoriteManager.params.getReferenceType().equals("hospital")) {
                // These are the same not-favorited drawables that FavoriteCheckCallback shows for
                // a "false" check, hospital-specific or general.
                FavoriteManager.params.getLikeView().setMoreImageResource(R.drawable.like_kong);
            } else {
                FavoriteManager.params.getLikeView().setMoreImageResource(R.drawable.like_e);
            }

            ToastHelper.showToast(FavoriteManager.params.getContext(), FavoriteManager.params.getContext().getResources().getString(R.string.delete_favor_success));
        } else {
            ToastHelper.showToast(FavoriteManager.params.getContext(), FavoriteManager.params.getContext().getResources().getString(R.string.favorite_failed));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ToastHelper.showToast(FavoriteManager.params.getContext(), FavoriteManager.params.getContext().getResources().getString(R.string.favorite_failed));
    }
}

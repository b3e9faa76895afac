/*
 * Handles the result of FavoriteManager.checkFavorite. It records whether the item is already a
 * favorite and shows the matching like icon. When the request's action is "click", it then toggles
 * the favorite by calling deleteFavorite or createFavorite, so a click first reads the server
 * state and then flips it, while any other action only refreshes the icon.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class FavoriteCheckCallback implements Callback {

    @Override
    public void success(Object o, Response response) {
        // The response body is cast to ApiResult, so the check call must produce that type.
        handleCheckResult((ApiResult) o, response);
    }

    public void handleCheckResult(ApiResult apiResult, Response response) {
        // Only the exact string "true" counts as favorited. Anything else, including "True", takes
        // the not-favorited branch.
        FavoriteManager.favorite = apiResult.getResult().equals("true");
        if (apiResult.getResult().equals("true")) {
            /**
             * 已经收藏
             */

            if (FavoriteManager.params.getReferenceType().equals("hospital")) {
                FavoriteManager.params.getLikeView().setMoreImageResource(R.drawable.like_shi);
            } else {
                FavoriteManager.params.getLikeView().setMoreImageResource(R.drawable.like_f);
            }
            // With action "click", the check becomes a toggle: the create or delete callback then
            // sets the flag and icon again from its own result.
            if (FavoriteManager.params.getAction().equals("click")) {
                FavoriteManager.deleteFavorite();
            }

        } else {
            /**
             * 未收藏
             */
            if (FavoriteManager.params.getReferenceType().equals("hospital")) {
                FavoriteManager.params.getLikeView().setMoreImageResource(R.drawable.like_kong);
            } else {
                FavoriteManager.params.getLikeView().setMoreImageResource(R.drawable.like_e);
            }
            if (FavoriteManager.params.getAction().equals("click")) {
                FavoriteManager.createFavorite();
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // A failure shows the Retrofit error message itself, unlike the fixed failure string used
        // by the create and delete callbacks.
        ToastHelper.showToast(FavoriteManager.params.getContext(),
                error.getMessage());
    }
}

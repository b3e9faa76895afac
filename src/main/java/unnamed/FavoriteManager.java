/*
 * Holds the state of the favorite flow in static fields: the current request and the last known
 * favorite flag. A handler sets params, and checkFavorite then sends userId, referenceType and
 * referenceId. FavoriteCheckCallback may call createFavorite or deleteFavorite, and their
 * callbacks update the flag and the like view. Every callback reads params when it runs, so if a
 * new request is set before an earlier response arrives, that response acts on the newer request's
 * view.
 */
package unnamed;

import com.meltavia.domain.Favorite;
import com.meltavia.service.ApiService;

import java.util.HashMap;
import java.util.Map;

public class FavoriteManager {
    public static ConditionSearchRequest params;
    /**
     * Starts false and is written only by the check, create and delete callbacks.
     */
    static boolean favorite = false;

    public static boolean isFavorite() {
        return favorite;
    }

    /**
     * 检查是否收藏
     */
    public static void checkFavorite() {
        // The check sends the three identifiers as a String-to-String map. The title is sent only
        // on create and delete.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", params.getUserId());
        map.put("referenceType", params.getReferenceType());
        map.put("referenceId", params.getReferenceId());
        ApiService.ApiServiceFactory
                .createService(params.getContext())
                .checkFavorite(map, new FavoriteCheckCallback());
    }

    /**
     * 建立收藏
     */
    public static void createFavorite() {
        // Create and delete both send the same four fields taken from params, and differ only in
        // the service call and callback.
        Favorite favorite = new Favorite();
        favorite.setUserId(params.getUserId());
        favorite.setReferenceType(params.getReferenceType());
        favorite.setReferenceId(params.getReferenceId());
        favorite.setTitle(params.getTitle());
        ApiService.ApiServiceFactory.createService(params.getContext()).createFavorite(
                favorite, new CreateFavoriteCallback());
    }

    /**
     * 删除收藏
     */
    public static void deleteFavorite() {
        Favorite favorite_delete = new Favorite();
        favorite_delete.setUserId(params.getUserId());
        favorite_delete.setReferenceType(params.getReferenceType());
        favorite_delete.setReferenceId(params.getReferenceId());
        favorite_delete.setTitle(params.getTitle());
        ApiService.ApiServiceFactory.createService(params.getContext()).deleteFavorite(
                favorite_delete, new DeleteFavoriteCallback());
    }
}

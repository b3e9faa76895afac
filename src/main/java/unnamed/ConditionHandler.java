/*
 * Stores the request as FavoriteManager's shared params, then starts the favorite check.
 */
package unnamed;

public class ConditionHandler implements FavoriteHandler {
    @Override
    public void handle(ConditionSearchRequest params) {
        FavoriteManager.params = params;
        FavoriteManager.checkFavorite();
    }
}

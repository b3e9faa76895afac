/*
 * Stores the request in FavoriteManager.params, then calls checkFavorite to look up its state.
 */
package unnamed;

public class InspectionHandler implements FavoriteHandler {
    @Override
    public void handle(ConditionSearchRequest params) {
        FavoriteManager.params = params;
        FavoriteManager.checkFavorite();
    }
}

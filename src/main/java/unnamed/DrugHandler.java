package unnamed;

/**
 * Puts the request into FavoriteManager.params and then triggers checkFavorite.
 */
public class DrugHandler implements FavoriteHandler {
    @Override
    public void handle(ConditionSearchRequest params) {
        FavoriteManager.params = params;
        FavoriteManager.checkFavorite();
    }
}

package unnamed;

/**
 * Sets FavoriteManager's shared params to this request and starts the favorite check.
 */
public class HospitalHandler implements FavoriteHandler {
    @Override
    public void handle(ConditionSearchRequest params) {
        FavoriteManager.params = params;
        FavoriteManager.checkFavorite();
    }
}

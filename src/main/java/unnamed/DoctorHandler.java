package unnamed;

public class DoctorHandler implements FavoriteHandler {
    @Override
    public void handle(ConditionSearchRequest params) {
        // Stores the request globally before checking, because the check reads only static params.
        FavoriteManager.params = params;
        FavoriteManager.checkFavorite();
    }
}

package unnamed;

/**
 * The app's data manager, one per process (the older A-Z lists take it when they start).
 */
public class AppDataManager {
    private static AppDataManager instance;

    public static AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }
}

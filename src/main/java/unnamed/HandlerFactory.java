/*
 * Maps a reference type key to a new FavoriteHandler, creating one instance per call.
 */
package unnamed;

public class HandlerFactory {
    public static FavoriteHandler create(String key) {
        FavoriteHandler handler;
        // A String switch compares with equals, so keys are case-sensitive, and a null key throws
        // NullPointerException before any case is tried.
        switch (key) {
            case "condition":
                handler = new ConditionHandler();
                break;
            case "drug":
                handler = new DrugHandler();
                break;
            case "inspection":
                handler = new InspectionHandler();
                break;
            case "hospital":
                handler = new HospitalHandler();
                break;
            case "doctor":
                handler = new DoctorHandler();
                break;
            default:
                // Any other key, such as "Hospital", throws ParamsException.
                throw new ParamsException("params error");
        }
        return handler;
    }
}

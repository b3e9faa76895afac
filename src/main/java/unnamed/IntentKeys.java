/*
 * Key strings for Intent extras: name, hospital, department, token and id.
 */
package unnamed;

public class IntentKeys {

    public static String KEY_NAME = "name";
    public static String KEY_HOSPITAL = "hospital";
    public static String KEY_DEPARTMENT = "department";
    public static String KEY_TOKEN = "token";
    public static String KEY_ID = "id";

}

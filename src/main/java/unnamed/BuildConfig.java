package unnamed;

public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "com.meltavia";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "prod";
    public final static int VERSION_CODE = 18;
    public final static String VERSION_NAME = "1.5.9";
}

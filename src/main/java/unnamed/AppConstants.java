/*
 * Gathers app-wide constants in one class: list category keys for hot and normal conditions,
 * inspections and surgeries, numeric limits, type codes, directory names, a download page address,
 * request parameter keys, page sizes, location keys, the platform tag, and ranking and list
 * identifiers. The class holds no state, and every field is a compile-time constant.
 */
package unnamed;

public class AppConstants {

    public static final String CONDITIONS_HOT = "conditions hot";
    public static final String INSPECTIONS_HOT = "inspections hot";
    public static final String SURGERIES_HOT = "surgeries hot";
    public static final String CONDITIONS_NORMAL = "conditions normal";
    public static final String INSPECTIONS_NORMAL = "inspections normal";
    public static final int MAX_COUNT = 100;
    public static final int TIMEOUT_SECONDS = 60;
    public static final int RETENTION_DAYS = 30;


    /**
     * Three type codes, 0 through 2, with TYPE_DEFAULT as the zero value.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    public static final String APP_DIR = "rxapp";
    /**
     * Built from APP_DIR as a constant expression, so it reads "rxapp/tmp", and renaming APP_DIR
     * moves both directories.
     */
    public static final String TMP_DIR = APP_DIR + "/tmp";

    public static final String DOWNLOAD_URL = "http://www.rxapp.example/download.html";

    /**
     * The two actions a file operation can take, opening or saving.
     */
    public static enum FileAction {
        OPEN,
        SAVE
    }

    public static final String LANGUAGE = "zh";



    public static final String WIKI_LIST_TYPE = "wiki_list";
    public static final String PRESCRIPTION_TYPE = "prescription";
    public static final String ME_TYPE = "me";
    public static final String PAGE_KEY = "page";
    public static final String SIZE_KEY = "size";
    /**
     * The page size is a String holding "10". SEARCH_PAGE_SIZE below is a separate constant with
     * the same value, so changing one leaves the other unchanged.
     */
    public static final String PAGE_SIZE = "10";
    public static final String ID_KEY = "id";
    public static final String NAME_KEY = "name";
    public static final String PROVINCE_KEY = "province";
    public static final String CITY_KEY = "city";
    public static final String DISTRICT_KEY = "district";
    public static final String ADDRESS_KEY = "address";
    public static final String DISTANCE_KEY = "distance";

    public static final String SEARCH_PAGE_SIZE = "10";

    /**
     * Parameter keys for latitude and longitude.
     */
    public static final String LAT_KEY = "lat";
    public static final String LNG_KEY = "lng";
    public static final String PLATFORM = "android";
    public static final String RANKING_DEPARTMENT = "ranking_department";
    public static final String RANKING_COMPREHENSIVE = "ranking_comprehensive";
    public static final String FIND_DRUG_CASE = "find drug suit the case";
    public static final String CONDITION_LIST = "condition list";
    public static final String INSPECTION_LIST = "inspection list";
    public static final String SURGERY_LIST = "surgery list";
}

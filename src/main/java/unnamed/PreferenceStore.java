/*
 * Wraps one private SharedPreferences file, and every persisted value here is read or written
 * through getPrefs. Each setter opens an editor, stages puts or removes, then calls commit and
 * returns its success flag. String getters answer either "" or null for a missing key, depending
 * on the group. Two user records sit side by side, a signed-in one and a guest one, and getUser
 * picks between them by whether the signed-in ID exists. Search history is one comma-joined string
 * per category, which the add methods extend and the get methods split back into arrays, while the
 * update flags and cached value are plain static fields that live only in memory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltavia.domain.SearchText;
import com.meltavia.domain.User;

/**
 * Every persisted getter and setter opens the same preferences file through getPrefs, so key
 * strings must stay unique across the whole class: two constants with the same text would read and
 * overwrite each other's value.
 */
public final class PreferenceStore {

    /**
     * 获取图片的首次运行标记
     */
    private static final String PICTURE_FIRST_RUN = "getPictureFirstRunKey";

    /**
     * cancel update
     */
    private static final String CANCEL_UPDATE = "cancelUpdate";

    // 保存当前处方ID
    private static final String PRESCRIPTION_ID = "prescriptionId";

    // 保存当前药房类型
    private static final String PHARMACY_TYPE = "pharmacyType";

    // 保存一次性定位标识
    private static final String GET_ONCE_LOCATION_FLG = "getOnceLocationFlg";

    // 保存当前第三方登录标识
    private static final String THIRD_PART_LOGIN = "thirdPartLogin";

    // 保存当前第三方登录头像链接
    private static final String THIRD_PART_LOGIN_IMG_URL = "thirdPartLoginImgUrl";

    /**存储APP名称.
     */
    private static final String PREFS_NAME = "meltavia";

    /**用户ID.
     */
    private static final String USER_ID = "user_id";

    /**
     * 手机号码.
     */
    private static final String MOBILE = "mobile";

    /**
     * 昵称.
     */
    private static final String NICKNAME = "nickname";

    /**
     * 用户类型.
     */
    private static final String USER_TYPE = "user_type";

    /**
     * 是否有效.
     */
    private static final String ENABLED = "enabled";

    /**
     * token.
     */
    private static final String TOKEN = "token";

    /**
     * 头像..
     */
    private static final String AVATARS = "avatars";

    /**
     * Guest copies of the seven signed-in user keys. saveGuestUser, clearGuestUser and
     * getGuestUser touch only these, and getUser falls back to them when the signed-in USER_ID is
     * absent.
     */
    private static final String USER_ID_GUEST = "user_id_guest";
    private static final String MOBILE_GUEST = "mobile_guest";
    private static final String NICKNAME_GUEST = "nickname_guest";
    private static final String USER_TYPE_GUEST = "user_type_guest";
    private static final String ENABLED_GUEST = "enabled_guest";
    private static final String TOKEN_GUEST = "token_guest";
    private static final String AVATARS_GUEST = "avatars_guest";

    /**
     * Each search category is stored under a single key as one comma-separated string, for example
     * "a,b,c". The add methods append to it, the get methods split it, and saveSearchText and
     * getSearchText move the raw strings as they are.
     */
    private static final String ALL_SEARCH_ALL = "allSearchAll";//所有
    private static final String CONDITION = "condition";//疾病状态
    private static final String HOSPITAL_DOCTOR = "hospitalDoctor";//哪位主任在哪个医院
    private static final String DRUG = "drug";//药物
    private static final String INSPECTION = "inspection";//检查
    private static final String SURGERY = "surgery";//手术

    //搜索记录

    private static final String FIRST_RUN_WIKI = "first_run_wiki";
    /**
     * Together with FIRST_RUN_WIKI and PICTURE_FIRST_RUN, these keys hold a string whose getter
     * returns null until a non-empty value has been saved.
     */
    private static final String FIRST_RUN_PRESCRIPTION = "first_run_prescription";
    private static final String FIRST_RUN_DETAIL = "first_run_detail";
    private static final String FIRST_RUN_SOFT = "first_run_soft";

    /**
     * setUuid ignores null or empty input and nothing in this class removes this key, so once set
     * it can only be replaced by another non-empty string.
     */
    private static final String UUID = "UUID";

    /**
     * Kept as text rather than a number; getDayTxtBefore returns "" until something has been saved
     * here.
     */
    private static final String DAY_TXT_BEFORE = "DayTxtBefore";//记录当天日期

    /**
     * Seven long slots, today plus six earlier days, each under its own key; nothing in this class
     * moves a value from one slot to the next.
     */
    private static final String TODAY_FIRST_TIME = "TodayFirtTime";//记录今天第一次进入的时间
    private static final String YESTERDAY_FIRST_TIME = "YesterdayFirtTime";//记录今天前1天第一次进入的时间
    private static final String BEFORE_YESTERDAY_FIRST_TIME = "BeforeYesterdayFirtTime";//记录今天前2天第一次进入的时间
    private static final String THREE_DAYS_FIRST_TIME = "ThreeDaysFirtTime";//记录今天前3天第一次进入的时间
    private static final String FOUR_DAYS_FIRST_TIME = "FourDaysFirtTime";//记录今天前4天第一次进入的时间
    private static final String FIVE_DAYS_FIRST_TIME = "FiveDaysFirtTime";//记录今天前5天第一次进入的时间
    private static final String SIX_DAYS_FIRST_TIME = "SixDaysFirtTime";//记录今天前6天第一次进入的时间

    /**
     * In memory only and never written to preferences, so it starts false in every new process and
     * is shared by every caller within that process.
     */
    private static boolean updateDialogShown = false;

    /**
     * Same in-memory lifetime as updateDialogShown; it is read and written only through
     * getUpdateChecked and setUpdateChecked.
     */
    private static boolean updateChecked = false;

    /**
     * Returns "" instead of null when the key is absent, so callers can test with isEmpty. The
     * value is read twice, once for the null test and once to return it.
     */
    static public String getThirdPartLogin(final Context context) {
        SharedPreferences sharedPreferences = getPrefs(context);
        if (sharedPreferences.getString(THIRD_PART_LOGIN, null) != null) {
            return sharedPreferences.getString(THIRD_PART_LOGIN, null);
        }
        return "";
    }

    /**
     * commit writes synchronously and reports whether the write reached storage. A null string put
     * acts as a remove in SharedPreferences, so passing null makes the getter answer "".
     */
    static public boolean setThirdPartLogin(final Context context, final String thirdPartLogin) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(THIRD_PART_LOGIN, thirdPartLogin);
        return editor.commit();
    }

    /**
     * Same "" fallback as getThirdPartLogin, for the stored avatar link.
     */
    static public String getThirdPartLoginImgUrl(final Context context) {
        SharedPreferences sharedPreferences = getPrefs(context);
        if (sharedPreferences.getString(THIRD_PART_LOGIN_IMG_URL, null) != null) {
            return sharedPreferences.getString(THIRD_PART_LOGIN_IMG_URL, null);
        }
        return "";
    }

    static public boolean setThirdPartLoginImgUrl(final Context context, final String thirdPartLoginImgUrl) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(THIRD_PART_LOGIN_IMG_URL, thirdPartLoginImgUrl);
        return editor.commit();
    }

    /**
     * The flag is kept as a string, not a boolean, so callers compare its text; an absent key
     * reads as "".
     */
    static public String getOnceLocationFlg(final Context context) {
        SharedPreferences sharedPreferences = getPrefs(context);
        if (sharedPreferences.getString(GET_ONCE_LOCATION_FLG, null) != null) {
            return sharedPreferences.getString(GET_ONCE_LOCATION_FLG, null);
        }
        return "";
    }

    static public boolean setOnceLocationFlg(final Context context, final String getOnceLocationFlg) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(GET_ONCE_LOCATION_FLG, getOnceLocationFlg);
        return editor.commit();
    }

    /**
     * Absent key reads as "", never null.
     */
    static public String getPharmacyType(final Context context) {
        SharedPreferences sharedPreferences = getPrefs(context);
        if (sharedPreferences.getString(PHARMACY_TYPE, null) != null) {
            return sharedPreferences.getString(PHARMACY_TYPE, null);
        }
        return "";
    }

    static public boolean setPharmacyType(final Context context, final String pharmacyType) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(PHARMACY_TYPE, pharmacyType);
        return editor.commit();
    }

    /**
     * Absent key reads as "", never null.
     */
    static public String getPrescriptionId(final Context context) {
        SharedPreferences sharedPreferences = getPrefs(context);
        if (sharedPreferences.getString(PRESCRIPTION_ID, null) != null) {
            return sharedPreferences.getString(PRESCRIPTION_ID, null);
        }
        return "";
    }

    static public boolean setPrescriptionId(final Context context, final String paramSetPrescriptionId) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(PRESCRIPTION_ID, paramSetPrescriptionId);
        return editor.commit();
    }

    /**
     * Process-wide value held only in memory, not in preferences. It is null until setCachedValue
     * runs and is gone when the process ends.
     */
    static private String cachedValue = null;

    static public String getCachedValue() {
        return cachedValue;
    }

    static public void setCachedValue(final String paramCachedValue) {
        cachedValue = paramCachedValue;
    }

    static public boolean getUpdateChecked() {
        return updateChecked;
    }

    static public void setUpdateChecked(final boolean updateChecked) {
        PreferenceStore.updateChecked = updateChecked;
    }

    static public boolean getUpdateDialogShown() {
        return PreferenceStore.updateDialogShown;
    }

    static public void setUpdateDialogShown(final boolean updateDialogShown) {
        PreferenceStore.updateDialogShown = updateDialogShown;
    }

    private PreferenceStore() {
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. Every method calls this rather than caching the
     * SharedPreferences, so each call must be given a Context.
     */
    public static SharedPreferences getPrefs(final Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * The text is stored exactly as given; a null value removes the key, after which
     * getDayTxtBefore returns "".
     */
    public static boolean setDayTxtBefore(final Context context, final String dayTxtBefore) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(DAY_TXT_BEFORE, dayTxtBefore);
        return editor.commit();
    }

    public static String getDayTxtBefore(final Context context) {
        SharedPreferences pref = getPrefs(context);
        if (pref.getString(DAY_TXT_BEFORE, null) != null) {
            return pref.getString(DAY_TXT_BEFORE, null);
        }
        return "";
    }

    /**
     * Stores the long as given. A stored 0 cannot be told apart from "never set", because the
     * getter maps both to 0.
     */
    public static boolean setTodayFirstTime(final Context context, final long todayFirstTime) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(TODAY_FIRST_TIME, todayFirstTime);
        return editor.commit();
    }

    /**
     * A missing key and a stored 0 both yield 0L. Any other stored value, for example 5, is
     * returned as a boxed Long 5.
     */
    public static Long getTodayFirstTime(final Context context) {
        SharedPreferences pref = getPrefs(context);
        if (pref.getLong(TODAY_FIRST_TIME, 0) != 0) {
            return pref.getLong(TODAY_FIRST_TIME, 0);
        }
        return 0L;
    }

    /**
     * Same scheme as setTodayFirstTime, for the slot one day back; the getter below also maps
     * absent and 0 to 0L.
     */
    public static boolean setYesterdayFirstTime(final Context context, final long yesterdayFirstTime) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(YESTERDAY_FIRST_TIME, yesterdayFirstTime);
        return editor.commit();
    }

    public static Long getYesterdayFirstTime(final Context context) {
        SharedPreferences pref = getPrefs(context);
        if (pref.getLong(YESTERDAY_FIRST_TIME, 0) != 0) {
            return pref.getLong(YESTERDAY_FIRST_TIME, 0);
        }
        return 0L;
    }

    public static boolean setBeforeYesterdayFirstTime(final Context context, final long beforeYesterdayFirstTime) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(BEFORE_YESTERDAY_FIRST_TIME, beforeYesterdayFirstTime);
        return editor.commit();
    }

    public static Long getBeforeYesterdayFirstTime(final Context context) {
        SharedPreferences pref = getPrefs(context);
        if (pref.getLong(BEFORE_YESTERDAY_FIRST_TIME, 0) != 0) {
            return pref.getLong(BEFORE_YESTERDAY_FIRST_TIME, 0);
        }
        return 0L;
    }

    /**
     * Slot three days back, same zero-means-unset rule as the other day slots.
     */
    public static boolean setThreeDaysFirstTime(final Context context, final long threeDaysFirstTime) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(THREE_DAYS_FIRST_TIME, threeDaysFirstTime);
        return editor.commit();
    }

    public static Long getThreeDaysFirstTime(final Context context) {
        SharedPreferences pref = getPrefs(context);
        if (pref.getLong(THREE_DAYS_FIRST_TIME, 0) != 0) {
            return pref.getLong(THREE_DAYS_FIRST_TIME, 0);
        }
        return 0L;
    }

    public static boolean setFourDaysFirstTime(final Context context, final long fourDaysFirstTime) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(FOUR_DAYS_FIRST_TIME, fourDaysFirstTime);
        return editor.commit();
    }

    public static Long getFourDaysFirstTime(final Context context) {
        SharedPreferences pref = getPrefs(context);
        if (pref.getLong(FOUR_DAYS_FIRST_TIME, 0) != 0) {
            return pref.getLong(FOUR_DAYS_FIRST_TIME, 0);
        }
        return 0L;
    }

    public static boolean setFiveDaysFirstTime(final Context context, final long fiveDaysFirstTime) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(FIVE_DAYS_FIRST_TIME, fiveDaysFirstTime);
        return editor.commit();
    }

    public static Long getFiveDaysFirstTime(final Context context) {
        SharedPreferences pref = getPrefs(context);
        if (pref.getLong(FIVE_DAYS_FIRST_TIME, 0) != 0) {
            return pref.getLong(FIVE_DAYS_FIRST_TIME, 0);
        }
        return 0L;
    }

    public static boolean setSixDaysFirstTime(final Context context, final long sixDaysFirstTime) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(SIX_DAYS_FIRST_TIME, sixDaysFirstTime);
        return editor.commit();
    }

    /**
     * Oldest of the seven slots; absent or 0 both read as 0L.
     */
    public static Long getSixDaysFirstTime(final Context context) {
        SharedPreferences pref = getPrefs(context);
        if (pref.getLong(SIX_DAYS_FIRST_TIME, 0) != 0) {
            return pref.getLong(SIX_DAYS_FIRST_TIME, 0);
        }
        return 0L;
    }

    /**
     * Writes all seven signed-in keys in one commit. A null string field from User removes its
     * key, so saving a User with a null ID makes getUser fall back to the guest record.
     */
    static public boolean saveUser(final Context context, final User user) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(USER_ID, user.getId());
        editor.putString(MOBILE, user.getMobile());
        editor.putString(NICKNAME, user.getNickname());
        editor.putString(USER_TYPE, user.getUserType());
        editor.putBoolean(ENABLED, user.getEnabled());
        editor.putString(TOKEN, user.getToken());
        editor.putString(AVATARS, user.getAvatarId());
        return editor.commit();
    }

    /**
     * Removes only the signed-in keys and leaves the guest keys in place, so a following getUser
     * returns the guest record.
     */
    static public boolean clearUser(final Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.remove(USER_ID);
        editor.remove(MOBILE);
        editor.remove(NICKNAME);
        editor.remove(USER_TYPE);
        editor.remove(ENABLED);
        editor.remove(TOKEN);
        editor.remove(AVATARS);
        return editor.commit();
    }

    /**
     * Whether USER_ID is present decides the branch. If it is present, every field comes from the
     * signed-in keys; if not, every field comes from the guest keys, so fields never mix across
     * the two sets. With neither saved, the result is a new User, not null, with null strings and
     * enabled false.
     */
    static public User getUser(final Context context) {
        SharedPreferences sharedPref = getPrefs(context);
        User user = new User();
        if (sharedPref.getString(USER_ID, null) != null) {
            user.setId(sharedPref.getString(USER_ID, null));
            user.setMobile(sharedPref.getString(MOBILE, null));
            user.setNickname(sharedPref.getString(NICKNAME, null));
            user.setUserType(sharedPref.getString(USER_TYPE, null));
            user.setEnabled(sharedPref.getBoolean(ENABLED, false));
            user.setToken(sharedPref.getString(TOKEN, null));
            user.setAvatarId(sharedPref.getString(AVATARS, null));
        } else {
            // Reached when no signed-in ID is stored; this branch reads the same keys as
            // getGuestUser.
            user.setId(sharedPref.getString(USER_ID_GUEST, null));
            user.setMobile(sharedPref.getString(MOBILE_GUEST, null));
            user.setNickname(sharedPref.getString(NICKNAME_GUEST, null));
            user.setUserType(sharedPref.getString(USER_TYPE_GUEST, null));
            user.setEnabled(sharedPref.getBoolean(ENABLED_GUEST, false));
            user.setToken(sharedPref.getString(TOKEN_GUEST, null));
            user.setAvatarId(sharedPref.getString(AVATARS_GUEST, null));
        }
        return user;
    }

    /**
     * Writes only the guest keys, so a signed-in record, if present, still takes priority in
     * getUser.
     */
    static public boolean saveGuestUser(final Context context, final User user) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(USER_ID_GUEST, user.getId());
        editor.putString(MOBILE_GUEST, user.getMobile());
        editor.putString(NICKNAME_GUEST, user.getNickname());
        editor.putString(USER_TYPE_GUEST, user.getUserType());
        editor.putBoolean(ENABLED_GUEST, user.getEnabled());
        editor.putString(TOKEN_GUEST, user.getToken());
        editor.putString(AVATARS_GUEST, user.getAvatarId());
        return editor.commit();
    }

    /**
     * Leaves the signed-in keys untouched.
     */
    static public boolean clearGuestUser(final Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.remove(USER_ID_GUEST);
        editor.remove(MOBILE_GUEST);
        editor.remove(NICKNAME_GUEST);
        editor.remove(USER_TYPE_GUEST);
        editor.remove(ENABLED_GUEST);
        editor.remove(TOKEN_GUEST);
        editor.remove(AVATARS_GUEST);
        return editor.commit();
    }

    /**
     * Always reads the guest keys, whether or not a signed-in user exists. With nothing saved,
     * every string is null and enabled is false.
     */
    static public User getGuestUser(final Context context) {
        SharedPreferences sharedPref = getPrefs(context);
        User user = new User();
        user.setId(sharedPref.getString(USER_ID_GUEST, null));
        user.setMobile(sharedPref.getString(MOBILE_GUEST, null));
        user.setNickname(sharedPref.getString(NICKNAME_GUEST, null));
        user.setUserType(sharedPref.getString(USER_TYPE_GUEST, null));
        user.setEnabled(sharedPref.getBoolean(ENABLED_GUEST, false));
        user.setToken(sharedPref.getString(TOKEN_GUEST, null));
        user.setAvatarId(sharedPref.getString(AVATARS_GUEST, null));
        return user;
    }

    /**
     * Appends one term to the stored list. Null or empty input changes nothing, the first term is
     * stored bare, and later terms are joined with a comma, so "a" then "b" gives "a,b". A term
     * that itself contains a comma comes back as several entries when read. commit runs even when
     * nothing was staged.
     */
    static public boolean addAllSearchAll(final Context context, final String paramSearchAll) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        SharedPreferences sharedPreferences = getPrefs(context);
        if (paramSearchAll != null && !paramSearchAll.isEmpty()) {
            String searchAll = sharedPreferences.getString(ALL_SEARCH_ALL, null);
            if (searchAll == null) {
                editor.putString(ALL_SEARCH_ALL, paramSearchAll);
            } else if (!searchAll.contains(paramSearchAll)) {
                // contains searches the whole joined string as text rather than comparing entry by
                // entry, so a term is skipped whenever its text already appears in it. Adding "a"
                // to "a,b" leaves "a,b".
                editor.putString(ALL_SEARCH_ALL, searchAll + "," + paramSearchAll);
            }
        }
        return editor.commit();
    }

    /**
     * Same append and skip rules as addAllSearchAll, applied to the CONDITION list.
     */
    static public boolean addCondition(final Context context, final String paramCondition) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        SharedPreferences sharedPreferences = getPrefs(context);
        if (paramCondition != null && !paramCondition.isEmpty()) {
            String condition = sharedPreferences.getString(CONDITION, null);
            if (condition == null) {
                editor.putString(CONDITION, paramCondition);
            } else if (!condition.contains(paramCondition)) {
                editor.putString(CONDITION, condition + "," + paramCondition);
            }
        }
        return editor.commit();
    }

    /**
     * Same append and skip rules as addAllSearchAll, applied to the HOSPITAL_DOCTOR list.
     */
    static public boolean addHospitalDoctor(final Context context, final String paramHospitalDoctor) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        SharedPreferences sharedPreferences = getPrefs(context);
        if (paramHospitalDoctor != null && !paramHospitalDoctor.isEmpty()) {
            String hospitalDoctor = sharedPreferences.getString(HOSPITAL_DOCTOR, null);
            if (hospitalDoctor == null) {
                editor.putString(HOSPITAL_DOCTOR, paramHospitalDoctor);
            } else if (!hospitalDoctor.contains(paramHospitalDoctor)) {
                editor.putString(HOSPITAL_DOCTOR, hospitalDoctor + "," + paramHospitalDoctor);
            }
        }
        return editor.commit();
    }

    /**
     * Same append and skip rules as addAllSearchAll, applied to the DRUG list.
     */
    static public boolean addDrug(final Context context, final String paramDrug) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        SharedPreferences sharedPreferences = getPrefs(context);
        if (paramDrug != null && !paramDrug.isEmpty()) {
            String drug = sharedPreferences.getString(DRUG, null);
            if (drug == null) {
                editor.putString(DRUG, paramDrug);
            } else if (!drug.contains(paramDrug)) {
                editor.putString(DRUG, drug + "," + paramDrug);
            }
        }
        return editor.commit();
    }

    /**
     * Same append and skip rules as addAllSearchAll, applied to the INSPECTION list.
     */
    static public boolean addInspection(final Context context, final String paramInspection) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        SharedPreferences sharedPreferences = getPrefs(context);
        if (paramInspection != null && !paramInspection.isEmpty()) {
            String inspection = sharedPreferences.getString(INSPECTION, null);
            if (inspection == null) {
                editor.putString(INSPECTION, paramInspection);
            } else if (!inspection.contains(paramInspection)) {
                editor.putString(INSPECTION, inspection + "," + paramInspection);
            }
        }
        return editor.commit();
    }

    /**
     * Same append and skip rules as addAllSearchAll, applied to the SURGERY list.
     */
    static public boolean addSurgery(final Context context, final String paramSurgery) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        SharedPreferences sharedPreferences = getPrefs(context);
        if (paramSurgery != null && !paramSurgery.isEmpty()) {
            String surgery = sharedPreferences.getString(SURGERY, null);
            if (surgery == null) {
                editor.putString(SURGERY, paramSurgery);
            } else if (!surgery.contains(paramSurgery)) {
                editor.putString(SURGERY, surgery + "," + paramSurgery);
            }
        }
        return editor.commit();
    }

    /**
     * Splits the joined list back into terms, so "a,b" gives {"a","b"}. It returns null, not an
     * empty array, when nothing is stored or the stored string is empty, so callers must check for
     * null.
     */
    static public String[] getAllSearchAll(final Context context) {
        SharedPreferences sharedPref = getPrefs(context);
        String searchAll = sharedPref.getString(ALL_SEARCH_ALL, null);
        if (searchAll != null && !searchAll.isEmpty()) {
            // String.split drops trailing empty entries, so "a,b," also yields two items, while an
            // empty entry in the middle, as in "a,,b", is kept.
            return searchAll.split(",");
        }
        return null;
    }

    /**
     * Same split and null rule as getAllSearchAll.
     */
    static public String[] getCondition(final Context context) {
        SharedPreferences sharedPref = getPrefs(context);
        String condition = sharedPref.getString(CONDITION, null);
        if (condition != null && !condition.isEmpty()) {
            return condition.split(",");
        }
        return null;
    }

    /**
     * Same split and null rule as getAllSearchAll.
     */
    static public String[] getHospitalDoctor(final Context context) {
        SharedPreferences sharedPref = getPrefs(context);
        String hospitalDoctor = sharedPref.getString(HOSPITAL_DOCTOR, null);
        if (hospitalDoctor != null && !hospitalDoctor.isEmpty()) {
            return hospitalDoctor.split(",");
        }
        return null;
    }

    /**
     * Same split and null rule as getAllSearchAll.
     */
    static public String[] getDrug(final Context context) {
        SharedPreferences sharedPref = getPrefs(context);
        String drug = sharedPref.getString(DRUG, null);
        if (drug != null && !drug.isEmpty()) {
            return drug.split(",");
        }
        return null;
    }

    /**
     * Same split and null rule as getAllSearchAll.
     */
    static public String[] getInspection(final Context context) {
        SharedPreferences sharedPref = getPrefs(context);
        String inspection = sharedPref.getString(INSPECTION, null);
        if (inspection != null && !inspection.isEmpty()) {
            return inspection.split(",");
        }
        return null;
    }

    /**
     * Same split and null rule as getAllSearchAll.
     */
    static public String[] getSurgery(final Context context) {
        SharedPreferences sharedPref = getPrefs(context);
        String surgery = sharedPref.getString(SURGERY, null);
        if (surgery != null && !surgery.isEmpty()) {
            return surgery.split(",");
        }
        return null;
    }

    /**
     * Overwrites each category with the matching SearchText field, but only where that field is
     * non-null and non-empty; the other categories keep their stored strings, so this method
     * cannot empty a list, and clearSearchText is needed for that. Values are stored as they are,
     * and the get methods split them on commas.
     */
    static public boolean saveSearchText(final Context context, final SearchText searchText) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (searchText.getAllSearchAll() != null && !searchText.getAllSearchAll().isEmpty()) {
            editor.putString(ALL_SEARCH_ALL, searchText.getAllSearchAll());
        }
        if (searchText.getCondition() != null && !searchText.getCondition().isEmpty()) {
            editor.putString(CONDITION, searchText.getCondition());
        }
        if (searchText.getHospitalDoctor() != null && !searchText.getHospitalDoctor().isEmpty()) {
            editor.putString(HOSPITAL_DOCTOR, searchText.getHospitalDoctor());
        }
        if (searchText.getDrug() != null && !searchText.getDrug().isEmpty()) {
            editor.putString(DRUG, searchText.getDrug());
        }
        if (searchText.getInspection() != null && !searchText.getInspection().isEmpty()) {
            editor.putString(INSPECTION, searchText.getInspection());
        }
        if (searchText.getSurgery() != null && !searchText.getSurgery().isEmpty()) {
            editor.putString(SURGERY, searchText.getSurgery());
        }
        // One commit covers every category staged above; if no field qualified, the editor is
        // empty and commit still runs.
        return editor.commit();
    }

    /**
     * Removes all six category keys in a single commit; afterward every category getter returns
     * null.
     */
    static public boolean clearSearchText(final Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.remove(ALL_SEARCH_ALL);
        editor.remove(CONDITION);
        editor.remove(HOSPITAL_DOCTOR);
        editor.remove(DRUG);
        editor.remove(INSPECTION);
        editor.remove(SURGERY);
        return editor.commit();
    }

    /**
     * Copies the raw joined strings without splitting them; categories that were never saved come
     * back as null fields.
     */
    static public SearchText getSearchText(final Context context) {
        SharedPreferences sharedPref = getPrefs(context);
        SearchText searchText = new SearchText();
        searchText.setAllSearchAll(sharedPref.getString(ALL_SEARCH_ALL, null));
        searchText.setCondition(sharedPref.getString(CONDITION, null));
        searchText.setHospitalDoctor(sharedPref.getString(HOSPITAL_DOCTOR, null));
        searchText.setDrug(sharedPref.getString(DRUG, null));
        searchText.setInspection(sharedPref.getString(INSPECTION, null));
        searchText.setSurgery(sharedPref.getString(SURGERY, null));
        return searchText;
    }

    /**
     * Returns null, not "", when the flag has never been set, unlike the login, pharmacy and
     * location getters.
     */
    static public String getFirstRunWiki(final Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getString(FIRST_RUN_WIKI, null);
    }

    /**
     * Null or empty input leaves the stored value as it was, and nothing in this class removes
     * FIRST_RUN_WIKI, so once set it can only be replaced by another non-empty string. commit
     * still runs and its result is returned.
     */
    static public boolean setFirstRunWiki(final Context context, final String firstRunWiki) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (firstRunWiki != null && !firstRunWiki.isEmpty()) {
            editor.putString(FIRST_RUN_WIKI, firstRunWiki);
        }
        return editor.commit();
    }

    static public String getFirstRunPrescription(final Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getString(FIRST_RUN_PRESCRIPTION, null);
    }

    /**
     * Same non-empty rule as setFirstRunWiki; FIRST_RUN_PRESCRIPTION has no remover in this class.
     */
    static public boolean setFirstRunPrescription(final Context context, final String params) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (params != null && !params.isEmpty()) {
            editor.putString(FIRST_RUN_PRESCRIPTION, params);
        }
        return editor.commit();
    }

    /**
     * null until setPictureFirstRun stores a non-empty string.
     */
    static public String getPictureFirstRun(final Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getString(PICTURE_FIRST_RUN, null);
    }

    /**
     * Same non-empty rule as setFirstRunWiki, for PICTURE_FIRST_RUN.
     */
    static public boolean setPictureFirstRun(final Context context, final String params) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (params != null && !params.isEmpty()) {
            editor.putString(PICTURE_FIRST_RUN, params);
        }
        return editor.commit();
    }

    static public String getFirstRunDetail(final Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getString(FIRST_RUN_DETAIL, null);
    }

    /**
     * Same non-empty rule as setFirstRunWiki, for FIRST_RUN_DETAIL.
     */
    static public boolean setFirstRunDetail(final Context context, final String params) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (params != null && !params.isEmpty()) {
            editor.putString(FIRST_RUN_DETAIL, params);
        }
        return editor.commit();
    }

    static public String getFirstRunSoft(final Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getString(FIRST_RUN_SOFT, null);
    }

    /**
     * Same non-empty rule as setFirstRunWiki, for FIRST_RUN_SOFT.
     */
    static public boolean setFirstRunSoft(final Context context, final String params) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (params != null && !params.isEmpty()) {
            editor.putString(FIRST_RUN_SOFT, params);
        }
        return editor.commit();
    }

    /**
     * null until setUuid has stored a non-empty value.
     */
    static public String getUuid(final Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getString(UUID, null);
    }

    /**
     * Null or empty input stages nothing, so an existing UUID is kept and the commit result still
     * comes back.
     */
    static public boolean setUuid(final Context context, final String params) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (params != null && !params.isEmpty()) {
            editor.putString(UUID, params);
        }
        return editor.commit();
    }

    static public boolean getCancelUpdate(final Context context) {
        SharedPreferences pref = getPrefs(context);
        // Boolean.parseBoolean(null) evaluates to false, so an unset key reads as false.
        return pref.getBoolean(CANCEL_UPDATE, Boolean.parseBoolean(null));
    }

    /**
     * Persisted in the preferences file, unlike updateDialogShown and updateChecked, so this value
     * survives a process restart.
     */
    static public boolean setCancelUpdate(final Context context, final boolean state) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(CANCEL_UPDATE, state);
        return editor.commit();
    }

}

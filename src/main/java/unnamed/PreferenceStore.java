package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltavia.domain.SearchText;
import com.meltavia.domain.User;

/**
 * Every value in this class lives in one private preferences file. The key strings below are what
 * is written to disk. Changing a key's text makes values saved under the old text unreachable.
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
     * The guest identity is kept under its own keys, so it survives clearUser and can serve as the
     * fallback in getUser.
     */
    private static final String USER_ID_GUEST = "user_id_guest";
    private static final String MOBILE_GUEST = "mobile_guest";
    private static final String NICKNAME_GUEST = "nickname_guest";
    private static final String USER_TYPE_GUEST = "user_type_guest";
    private static final String ENABLED_GUEST = "enabled_guest";
    private static final String TOKEN_GUEST = "token_guest";
    private static final String AVATARS_GUEST = "avatars_guest";

    private static final String ALL_SEARCH_ALL = "allSearchAll";//所有
    private static final String CONDITION = "condition";//疾病状态
    private static final String HOSPITAL_DOCTOR = "hospitalDoctor";//哪位主任在哪个医院
    private static final String DRUG = "drug";//药物
    private static final String INSPECTION = "inspection";//检查
    private static final String SURGERY = "surgery";//手术

    //搜索记录

    private static final String FIRST_RUN_WIKI = "first_run_wiki";
    private static final String FIRST_RUN_PRESCRIPTION = "first_run_prescription";
    private static final String FIRST_RUN_DETAIL = "first_run_detail";
    private static final String FIRST_RUN_SOFT = "first_run_soft";

    private static final String UUID = "UUID";

    /**
     * Holds a day string that is set and read elsewhere. getDayTxtBefore returns "" until it has
     * been set once.
     */
    private static final String DAY_TXT_BEFORE = "DayTxtBefore";//记录当天日期

    private static final String TODAY_FIRST_TIME = "TodayFirtTime";//记录今天第一次进入的时间
    private static final String YESTERDAY_FIRST_TIME = "YesterdayFirtTime";//记录今天前1天第一次进入的时间
    private static final String BEFORE_YESTERDAY_FIRST_TIME = "BeforeYesterdayFirtTime";//记录今天前2天第一次进入的时间
    private static final String THREE_DAYS_FIRST_TIME = "ThreeDaysFirtTime";//记录今天前3天第一次进入的时间
    private static final String FOUR_DAYS_FIRST_TIME = "FourDaysFirtTime";//记录今天前4天第一次进入的时间
    private static final String FIVE_DAYS_FIRST_TIME = "FiveDaysFirtTime";//记录今天前5天第一次进入的时间
    private static final String SIX_DAYS_FIRST_TIME = "SixDaysFirtTime";//记录今天前6天第一次进入的时间

    /**
     * These flags live only in memory, not in the preferences file. They start as false on every
     * process start and are shared by all callers in the process.
     */
    private static boolean updateDialogShown = false;

    private static boolean updateChecked = false;

    /**
     * Returns "" rather than null when the key is absent, so callers can compare without a null
     * check. The same rule holds for the other string getters that end in return "".
     */
    static public String getThirdPartLogin(final Context paramContext) {
        SharedPreferences localSharedPreferences = getPrefs(paramContext);
        if (localSharedPreferences.getString(THIRD_PART_LOGIN, null) != null) {
            return localSharedPreferences.getString(THIRD_PART_LOGIN, null);
        }
        return "";
    }

    /**
     * A null value removes the key, and the getter then reports "". commit writes to disk before
     * returning and reports whether the write succeeded.
     */
    static public boolean setThirdPartLogin(final Context paramContext, final String paramThirdPartLogin) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putString(THIRD_PART_LOGIN, paramThirdPartLogin);
        return localEditor.commit();
    }

    static public String getThirdPartLoginImgUrl(final Context paramContext) {
        SharedPreferences localSharedPreferences = getPrefs(paramContext);
        if (localSharedPreferences.getString(THIRD_PART_LOGIN_IMG_URL, null) != null) {
            return localSharedPreferences.getString(THIRD_PART_LOGIN_IMG_URL, null);
        }
        return "";
    }

    static public boolean setThirdPartLoginImgUrl(final Context paramContext, final String paramThirdPartLoginImgUrl) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putString(THIRD_PART_LOGIN_IMG_URL, paramThirdPartLoginImgUrl);
        return localEditor.commit();
    }

    static public String getOnceLocationFlg(final Context paramContext) {
        SharedPreferences localSharedPreferences = getPrefs(paramContext);
        if (localSharedPreferences.getString(GET_ONCE_LOCATION_FLG, null) != null) {
            return localSharedPreferences.getString(GET_ONCE_LOCATION_FLG, null);
        }
        return "";
    }

    static public boolean setOnceLocationFlg(final Context paramContext, final String paramGetOnceLocationFlg) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putString(GET_ONCE_LOCATION_FLG, paramGetOnceLocationFlg);
        return localEditor.commit();
    }

    static public String getPharmacyType(final Context paramContext) {
        SharedPreferences localSharedPreferences = getPrefs(paramContext);
        if (localSharedPreferences.getString(PHARMACY_TYPE, null) != null) {
            return localSharedPreferences.getString(PHARMACY_TYPE, null);
        }
        return "";
    }

    static public boolean setPharmacyType(final Context paramContext, final String paramPharmacyType) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putString(PHARMACY_TYPE, paramPharmacyType);
        return localEditor.commit();
    }

    static public String getPrescriptionId(final Context paramContext) {
        SharedPreferences localSharedPreferences = getPrefs(paramContext);
        if (localSharedPreferences.getString(PRESCRIPTION_ID, null) != null) {
            return localSharedPreferences.getString(PRESCRIPTION_ID, null);
        }
        return "";
    }

    static public boolean setPrescriptionId(final Context paramContext, final String paramSetPrescriptionId) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putString(PRESCRIPTION_ID, paramSetPrescriptionId);
        return localEditor.commit();
    }

    /**
     * Also kept only in memory. It is null until setCachedValue is called and is lost when the
     * process ends.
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
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read or write the file. Every accessor
     * goes through here, so all keys share the one file named by PREFS_NAME.
     */
    public static SharedPreferences getPrefs(final Context paramContext) {
        return paramContext.getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * A null value removes the key.
     */
    public static boolean setDayTxtBefore(final Context paramContext, final String paramDayTxtBefore) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putString(DAY_TXT_BEFORE, paramDayTxtBefore);
        return localEditor.commit();
    }

    /**
     * Returns "" when nothing is stored, never null.
     */
    public static String getDayTxtBefore(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        if (pref.getString(DAY_TXT_BEFORE, null) != null) {
            return pref.getString(DAY_TXT_BEFORE, null);
        }
        return "";
    }

    /**
     * Stored as a long under its own key. Passing 0 reads back the same as never having set it.
     */
    public static boolean setTodayFirstTime(final Context paramContext, final long paramTodayFirstTime) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putLong(TODAY_FIRST_TIME, paramTodayFirstTime);
        return localEditor.commit();
    }

    /**
     * A stored 0 and a missing key are indistinguishable, because both yield 0L. The result is
     * boxed but never null.
     */
    public static Long getTodayFirstTime(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        if (pref.getLong(TODAY_FIRST_TIME, 0) != 0) {
            return pref.getLong(TODAY_FIRST_TIME, 0);
        }
        return 0L;
    }

    /**
     * One slot per day offset, from today back to six days ago. Each slot is written only when its
     * setter is called, and no setter moves values from one slot into another.
     */
    public static boolean setYesterdayFirstTime(final Context paramContext, final long paramYesterdayFirstTime) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putLong(YESTERDAY_FIRST_TIME, paramYesterdayFirstTime);
        return localEditor.commit();
    }

    public static Long getYesterdayFirstTime(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        if (pref.getLong(YESTERDAY_FIRST_TIME, 0) != 0) {
            return pref.getLong(YESTERDAY_FIRST_TIME, 0);
        }
        return 0L;
    }

    public static boolean setBeforeYesterdayFirstTime(final Context paramContext, final long paramBeforeYesterdayFirstTime) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putLong(BEFORE_YESTERDAY_FIRST_TIME, paramBeforeYesterdayFirstTime);
        return localEditor.commit();
    }

    public static Long getBeforeYesterdayFirstTime(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        if (pref.getLong(BEFORE_YESTERDAY_FIRST_TIME, 0) != 0) {
            return pref.getLong(BEFORE_YESTERDAY_FIRST_TIME, 0);
        }
        return 0L;
    }

    public static boolean setThreeDaysFirstTime(final Context paramContext, final long paramThreeDaysFirstTime) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putLong(THREE_DAYS_FIRST_TIME, paramThreeDaysFirstTime);
        return localEditor.commit();
    }

    public static Long getThreeDaysFirstTime(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        if (pref.getLong(THREE_DAYS_FIRST_TIME, 0) != 0) {
            return pref.getLong(THREE_DAYS_FIRST_TIME, 0);
        }
        return 0L;
    }

    public static boolean setFourDaysFirstTime(final Context paramContext, final long paramFourDaysFirstTime) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putLong(FOUR_DAYS_FIRST_TIME, paramFourDaysFirstTime);
        return localEditor.commit();
    }

    public static Long getFourDaysFirstTime(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        if (pref.getLong(FOUR_DAYS_FIRST_TIME, 0) != 0) {
            return pref.getLong(FOUR_DAYS_FIRST_TIME, 0);
        }
        return 0L;
    }

    public static boolean setFiveDaysFirstTime(final Context paramContext, final long paramFiveDaysFirstTime) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putLong(FIVE_DAYS_FIRST_TIME, paramFiveDaysFirstTime);
        return localEditor.commit();
    }

    public static Long getFiveDaysFirstTime(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        if (pref.getLong(FIVE_DAYS_FIRST_TIME, 0) != 0) {
            return pref.getLong(FIVE_DAYS_FIRST_TIME, 0);
        }
        return 0L;
    }

    public static boolean setSixDaysFirstTime(final Context paramContext, final long paramSixDaysFirstTime) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putLong(SIX_DAYS_FIRST_TIME, paramSixDaysFirstTime);
        return localEditor.commit();
    }

    public static Long getSixDaysFirstTime(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        if (pref.getLong(SIX_DAYS_FIRST_TIME, 0) != 0) {
            return pref.getLong(SIX_DAYS_FIRST_TIME, 0);
        }
        return 0L;
    }

    /**
     * Writes all logged-in fields in one commit, so they land together. On Android, putString with
     * a null value removes the key. Saving a User whose id is null therefore makes getUser fall
     * back to the guest fields.
     */
    static public boolean saveUser(final Context paramContext, final User paramUser) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putString(USER_ID, paramUser.getId());
        localEditor.putString(MOBILE, paramUser.getMobile());
        localEditor.putString(NICKNAME, paramUser.getNickname());
        localEditor.putString(USER_TYPE, paramUser.getUserType());
        localEditor.putBoolean(ENABLED, paramUser.getEnabled());
        localEditor.putString(TOKEN, paramUser.getToken());
        localEditor.putString(AVATARS, paramUser.getAvatarId());
        return localEditor.commit();
    }

    /**
     * Removes only the logged-in keys. The guest keys are left in place on purpose, because
     * getUser reads them once USER_ID is gone.
     */
    static public boolean clearUser(final Context paramContext) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.remove(USER_ID);
        localEditor.remove(MOBILE);
        localEditor.remove(NICKNAME);
        localEditor.remove(USER_TYPE);
        localEditor.remove(ENABLED);
        localEditor.remove(TOKEN);
        localEditor.remove(AVATARS);
        return localEditor.commit();
    }

    /**
     * Never returns null. When no logged-in USER_ID is stored, the guest fields are returned
     * instead. If neither set exists, every field is null and enabled is false.
     */
    static public User getUser(final Context paramContext) {
        SharedPreferences sharedPref = getPrefs(paramContext);
        User user = new User();
        // Only the presence of USER_ID picks the branch. The other logged-in fields are not
        // checked, so any of them may still be null.
        if (sharedPref.getString(USER_ID, null) != null) {
            user.setId(sharedPref.getString(USER_ID, null));
            user.setMobile(sharedPref.getString(MOBILE, null));
            user.setNickname(sharedPref.getString(NICKNAME, null));
            user.setUserType(sharedPref.getString(USER_TYPE, null));
            user.setEnabled(sharedPref.getBoolean(ENABLED, false));
            user.setToken(sharedPref.getString(TOKEN, null));
            user.setAvatarId(sharedPref.getString(AVATARS, null));
        } else {
            // The guest keys are read here, so clearUser followed by getUser yields the guest
            // identity if one was saved.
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
     * Writes the same fields as saveUser, but under the guest keys. This never touches the
     * logged-in entry.
     */
    static public boolean saveGuestUser(final Context paramContext, final User paramUser) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putString(USER_ID_GUEST, paramUser.getId());
        localEditor.putString(MOBILE_GUEST, paramUser.getMobile());
        localEditor.putString(NICKNAME_GUEST, paramUser.getNickname());
        localEditor.putString(USER_TYPE_GUEST, paramUser.getUserType());
        localEditor.putBoolean(ENABLED_GUEST, paramUser.getEnabled());
        localEditor.putString(TOKEN_GUEST, paramUser.getToken());
        localEditor.putString(AVATARS_GUEST, paramUser.getAvatarId());
        return localEditor.commit();
    }

    static public boolean clearGuestUser(final Context paramContext) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.remove(USER_ID_GUEST);
        localEditor.remove(MOBILE_GUEST);
        localEditor.remove(NICKNAME_GUEST);
        localEditor.remove(USER_TYPE_GUEST);
        localEditor.remove(ENABLED_GUEST);
        localEditor.remove(TOKEN_GUEST);
        localEditor.remove(AVATARS_GUEST);
        return localEditor.commit();
    }

    /**
     * Reads the guest keys only, whether or not a logged-in user is stored. It never returns null.
     */
    static public User getGuestUser(final Context paramContext) {
        SharedPreferences sharedPref = getPrefs(paramContext);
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
     * Appends one term to the comma-joined history for the "all" category. A term that itself
     * contains a comma is read back by getAllSearchAll as two separate entries.
     */
    static public boolean addAllSearchAll(final Context paramContext, final String paramSearchAll) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        SharedPreferences localSharedPreferences = getPrefs(paramContext);
        // A null or empty term writes nothing. The commit below still runs on an empty edit and
        // returns its result.
        if (paramSearchAll != null && !paramSearchAll.isEmpty()) {
            String searchAll = localSharedPreferences.getString(ALL_SEARCH_ALL, null);
            // The first term is stored bare, with no leading comma, so splitting on "," later
            // yields no empty first element.
            if (searchAll == null) {
                localEditor.putString(ALL_SEARCH_ALL, paramSearchAll);
            } else if (!searchAll.contains(paramSearchAll)) {
                // The duplicate check is a substring test on the whole joined string. With
                // "cold,flu" stored, adding "fever" gives "cold,flu,fever". Adding "co" changes
                // nothing, because "cold" already contains it.
                localEditor.putString(ALL_SEARCH_ALL, searchAll + "," + paramSearchAll);
            }
        }
        return localEditor.commit();
    }

    /**
     * Works the same way as addAllSearchAll, but on the condition history. This includes the
     * substring duplicate check and the skip of null or empty terms.
     */
    static public boolean addCondition(final Context paramContext, final String paramCondition) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        SharedPreferences localSharedPreferences = getPrefs(paramContext);
        if (paramCondition != null && !paramCondition.isEmpty()) {
            String condition = localSharedPreferences.getString(CONDITION, null);
            if (condition == null) {
                localEditor.putString(CONDITION, paramCondition);
            } else if (!condition.contains(paramCondition)) {
                localEditor.putString(CONDITION, condition + "," + paramCondition);
            }
        }
        return localEditor.commit();
    }

    /**
     * Works the same way as addAllSearchAll, but on the hospital and doctor history.
     */
    static public boolean addHospitalDoctor(final Context paramContext, final String paramHospitalDoctor) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        SharedPreferences localSharedPreferences = getPrefs(paramContext);
        if (paramHospitalDoctor != null && !paramHospitalDoctor.isEmpty()) {
            String hospitalDoctor = localSharedPreferences.getString(HOSPITAL_DOCTOR, null);
            if (hospitalDoctor == null) {
                localEditor.putString(HOSPITAL_DOCTOR, paramHospitalDoctor);
            } else if (!hospitalDoctor.contains(paramHospitalDoctor)) {
                localEditor.putString(HOSPITAL_DOCTOR, hospitalDoctor + "," + paramHospitalDoctor);
            }
        }
        return localEditor.commit();
    }

    /**
     * Works the same way as addAllSearchAll, but on the drug history.
     */
    static public boolean addDrug(final Context paramContext, final String paramDrug) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        SharedPreferences localSharedPreferences = getPrefs(paramContext);
        if (paramDrug != null && !paramDrug.isEmpty()) {
            String drug = localSharedPreferences.getString(DRUG, null);
            if (drug == null) {
                localEditor.putString(DRUG, paramDrug);
            } else if (!drug.contains(paramDrug)) {
                localEditor.putString(DRUG, drug + "," + paramDrug);
            }
        }
        return localEditor.commit();
    }

    /**
     * Works the same way as addAllSearchAll, but on the inspection history.
     */
    static public boolean addInspection(final Context paramContext, final String paramInspection) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        SharedPreferences localSharedPreferences = getPrefs(paramContext);
        if (paramInspection != null && !paramInspection.isEmpty()) {
            String inspection = localSharedPreferences.getString(INSPECTION, null);
            if (inspection == null) {
                localEditor.putString(INSPECTION, paramInspection);
            } else if (!inspection.contains(paramInspection)) {
                localEditor.putString(INSPECTION, inspection + "," + paramInspection);
            }
        }
        return localEditor.commit();
    }

    /**
     * Works the same way as addAllSearchAll, but on the surgery history.
     */
    static public boolean addSurgery(final Context paramContext, final String paramSurgery) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        SharedPreferences localSharedPreferences = getPrefs(paramContext);
        if (paramSurgery != null && !paramSurgery.isEmpty()) {
            String surgery = localSharedPreferences.getString(SURGERY, null);
            if (surgery == null) {
                localEditor.putString(SURGERY, paramSurgery);
            } else if (!surgery.contains(paramSurgery)) {
                localEditor.putString(SURGERY, surgery + "," + paramSurgery);
            }
        }
        return localEditor.commit();
    }

    /**
     * Returns null, not an empty array, when nothing is stored, so callers must check for null.
     * "cold,flu,fever" splits into three elements.
     */
    static public String[] getAllSearchAll(final Context paramContext) {
        SharedPreferences sharedPref = getPrefs(paramContext);
        String searchAll = sharedPref.getString(ALL_SEARCH_ALL, null);
        if (searchAll != null && !searchAll.isEmpty()) {
            // String.split drops trailing empty strings, so a stored "cold,flu," still gives two
            // elements.
            return searchAll.split(",");
        }
        return null;
    }

    /**
     * Same null contract as getAllSearchAll: null when the key is missing or empty.
     */
    static public String[] getCondition(final Context paramContext) {
        SharedPreferences sharedPref = getPrefs(paramContext);
        String condition = sharedPref.getString(CONDITION, null);
        if (condition != null && !condition.isEmpty()) {
            return condition.split(",");
        }
        return null;
    }

    static public String[] getHospitalDoctor(final Context paramContext) {
        SharedPreferences sharedPref = getPrefs(paramContext);
        String hospitalDoctor = sharedPref.getString(HOSPITAL_DOCTOR, null);
        if (hospitalDoctor != null && !hospitalDoctor.isEmpty()) {
            return hospitalDoctor.split(",");
        }
        return null;
    }

    static public String[] getDrug(final Context paramContext) {
        SharedPreferences sharedPref = getPrefs(paramContext);
        String drug = sharedPref.getString(DRUG, null);
        if (drug != null && !drug.isEmpty()) {
            return drug.split(",");
        }
        return null;
    }

    static public String[] getInspection(final Context paramContext) {
        SharedPreferences sharedPref = getPrefs(paramContext);
        String inspection = sharedPref.getString(INSPECTION, null);
        if (inspection != null && !inspection.isEmpty()) {
            return inspection.split(",");
        }
        return null;
    }

    static public String[] getSurgery(final Context paramContext) {
        SharedPreferences sharedPref = getPrefs(paramContext);
        String surgery = sharedPref.getString(SURGERY, null);
        if (surgery != null && !surgery.isEmpty()) {
            return surgery.split(",");
        }
        return null;
    }

    /**
     * Each category string is written whole, replacing that category's history instead of
     * appending to it. Null or empty fields are skipped, so those categories keep their stored
     * values.
     */
    static public boolean saveSearchText(final Context paramContext, final SearchText paramSearchText) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        if (paramSearchText.getAllSearchAll() != null && !paramSearchText.getAllSearchAll().isEmpty()) {
            localEditor.putString(ALL_SEARCH_ALL, paramSearchText.getAllSearchAll());
        }
        if (paramSearchText.getCondition() != null && !paramSearchText.getCondition().isEmpty()) {
            localEditor.putString(CONDITION, paramSearchText.getCondition());
        }
        if (paramSearchText.getHospitalDoctor() != null && !paramSearchText.getHospitalDoctor().isEmpty()) {
            localEditor.putString(HOSPITAL_DOCTOR, paramSearchText.getHospitalDoctor());
        }
        if (paramSearchText.getDrug() != null && !paramSearchText.getDrug().isEmpty()) {
            localEditor.putString(DRUG, paramSearchText.getDrug());
        }
        if (paramSearchText.getInspection() != null && !paramSearchText.getInspection().isEmpty()) {
            localEditor.putString(INSPECTION, paramSearchText.getInspection());
        }
        if (paramSearchText.getSurgery() != null && !paramSearchText.getSurgery().isEmpty()) {
            localEditor.putString(SURGERY, paramSearchText.getSurgery());
        }
        return localEditor.commit();
    }

    /**
     * Removes every search-history category in one commit. The user and first-run keys are not
     * affected.
     */
    static public boolean clearSearchText(final Context paramContext) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.remove(ALL_SEARCH_ALL);
        localEditor.remove(CONDITION);
        localEditor.remove(HOSPITAL_DOCTOR);
        localEditor.remove(DRUG);
        localEditor.remove(INSPECTION);
        localEditor.remove(SURGERY);
        return localEditor.commit();
    }

    /**
     * Fields with no stored value come back as null, not as empty strings.
     */
    static public SearchText getSearchText(final Context paramContext) {
        SharedPreferences sharedPref = getPrefs(paramContext);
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
     * Returns null when the flag was never set. Unlike the getters that end in return "", this one
     * does not substitute "".
     */
    static public String getFirstRunWiki(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        return pref.getString(FIRST_RUN_WIKI, null);
    }

    static public boolean setFirstRunWiki(final Context paramContext, final String paramFirstRunWiki) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        // A null or empty value leaves any earlier value in place, so once set, the flag cannot be
        // cleared through this setter.
        if (paramFirstRunWiki != null && !paramFirstRunWiki.isEmpty()) {
            localEditor.putString(FIRST_RUN_WIKI, paramFirstRunWiki);
        }
        return localEditor.commit();
    }

    /**
     * Returns null until setFirstRunPrescription stores a non-empty value.
     */
    static public String getFirstRunPrescription(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        return pref.getString(FIRST_RUN_PRESCRIPTION, null);
    }

    /**
     * Ignores null or empty input in the same way as setFirstRunWiki.
     */
    static public boolean setFirstRunPrescription(final Context paramContext, final String params) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        if (params != null && !params.isEmpty()) {
            localEditor.putString(FIRST_RUN_PRESCRIPTION, params);
        }
        return localEditor.commit();
    }

    /**
     * Returns null until setPictureFirstRun stores a non-empty value.
     */
    static public String getPictureFirstRun(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        return pref.getString(PICTURE_FIRST_RUN, null);
    }

    /**
     * Ignores null or empty input in the same way as setFirstRunWiki.
     */
    static public boolean setPictureFirstRun(final Context paramContext, final String params) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        if (params != null && !params.isEmpty()) {
            localEditor.putString(PICTURE_FIRST_RUN, params);
        }
        return localEditor.commit();
    }

    /**
     * Returns null until setFirstRunDetail stores a non-empty value.
     */
    static public String getFirstRunDetail(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        return pref.getString(FIRST_RUN_DETAIL, null);
    }

    /**
     * Ignores null or empty input in the same way as setFirstRunWiki.
     */
    static public boolean setFirstRunDetail(final Context paramContext, final String params) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        if (params != null && !params.isEmpty()) {
            localEditor.putString(FIRST_RUN_DETAIL, params);
        }
        return localEditor.commit();
    }

    /**
     * Returns null until setFirstRunSoft stores a non-empty value.
     */
    static public String getFirstRunSoft(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        return pref.getString(FIRST_RUN_SOFT, null);
    }

    /**
     * Ignores null or empty input in the same way as setFirstRunWiki.
     */
    static public boolean setFirstRunSoft(final Context paramContext, final String params) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        if (params != null && !params.isEmpty()) {
            localEditor.putString(FIRST_RUN_SOFT, params);
        }
        return localEditor.commit();
    }

    /**
     * Returns null until a non-empty value has been stored. Callers must handle null.
     */
    static public String getUuid(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        return pref.getString(UUID, null);
    }

    /**
     * Null or empty input keeps the previous value, so a stored UUID can only be replaced by
     * another non-empty string.
     */
    static public boolean setUuid(final Context paramContext, final String params) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        if (params != null && !params.isEmpty()) {
            localEditor.putString(UUID, params);
        }
        return localEditor.commit();
    }

    /**
     * Defaults to false when the key was never written.
     */
    static public boolean getCancelUpdate(final Context paramContext) {
        SharedPreferences pref = getPrefs(paramContext);
        // Boolean.parseBoolean(null) evaluates to false, so this default is a plain false.
        return pref.getBoolean(CANCEL_UPDATE, Boolean.parseBoolean(null));
    }

    /**
     * Persisted with commit, so unlike the in-memory update flags, this value survives a restart.
     */
    static public boolean setCancelUpdate(final Context paramContext, final boolean paramState) {
        SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
        localEditor.putBoolean(CANCEL_UPDATE, paramState);
        return localEditor.commit();
    }

}

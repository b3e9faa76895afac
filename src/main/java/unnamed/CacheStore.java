package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Key/object cache that survives restarts, so screens can show the last data without a network.
 * Values are kept as Gson JSON and come back by class. The pages open it under their own names,
 * but they share one store: what one page caches, another reads (the prescription page reads the
 * pharmacies that the home page cached).
 */
public class CacheStore {
    private static final String DEFAULT_NAME = "CACHE";
    private static final Gson GSON = new Gson();
    private static SharedPreferences store;

    public static void open(Context context, String name) {
        store = context.getApplicationContext().getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences store() {
        if (store == null) {
            open(AppUtils.getAppContext(), DEFAULT_NAME);
        }
        return store;
    }

    public static void put(String key, Object value) {
        store().edit().putString(key, GSON.toJson(value)).commit();
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    /** The object stored under key, or null when there is none. */
    public static <T> T get(String key, Class<T> type) {
        return GSON.fromJson(store().getString(key, null), type);
    }

    public static String getString(String key) {
        return get(key, String.class);
    }

    public static boolean contains(String key) {
        return store().contains(key);
    }
}

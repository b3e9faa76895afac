package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Holds the application context. MainApplication.onCreate registers it with setAppContext before
 * any screen calls getAppContext or inflateView.
 */
public class AppUtils {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Inflates the layout with the application context and no parent. */
    public static View inflateView(int layoutId) {
        return LayoutInflater.from(appContext).inflate(layoutId, null);
    }
}

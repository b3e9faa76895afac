/*
 * Static wrappers over Toast.makeText with LENGTH_SHORT, one overload for text and one for a
 * string resource id. No instance is created or kept.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. showToast and showHint are the same toast as show.
 */
public class ToastHelper {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId must name a string resource, because Toast.makeText throws Resources.NotFoundException
     * for an unknown id.
     */
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showHint(Context context, String text) {
        show(context, text);
    }
}

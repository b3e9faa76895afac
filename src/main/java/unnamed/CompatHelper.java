/*
 * Static wrappers that let callers use newer Activity features on any API level. Each one compares
 * Build.VERSION.SDK_INT with a threshold (11, 16, 21, 22 or 23). When the device is new enough it
 * calls the matching method on bi, bj, bf, bg or bh; otherwise it falls back to a plain Activity
 * call or does nothing. Shared-element callbacks of type eq are adapted to bf.a through
 * SharedElementCallbackWrapper before being passed on. Below API 23, a PermissionRequestRunnable
 * is posted, but only for activities that implement PermissionResultCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;
import java.util.Map;

public class CompatHelper extends ey {

    /**
     * Returns true when bi.a was called (API 11 and up) and false otherwise, so a caller can tell
     * whether it must handle the older device itself.
     */
    public static boolean postponeTransition(Activity activity) {
        boolean handled = false;

        if (Build.VERSION.SDK_INT >= 11) {
            bi.a(activity);
            handled = true;
        }

        return handled;
    }

    /**
     * On API 16 and up the options bundle goes to bj.a. Below that the bundle is dropped and a
     * plain startActivity runs.
     */
    public static void startActivityCompat(Activity activity, Intent intent, @Nullable Bundle options) {
        if (Build.VERSION.SDK_INT >= 16) {
            bj.a(activity, intent, options);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Same split as startActivityCompat, with the request code kept on both paths.
     */
    public static void startActivityForResultCompat(Activity activity, Intent intent, int requestCode,
        @Nullable Bundle options) {
        if (Build.VERSION.SDK_INT >= 16) {
            bj.a(activity, intent, requestCode, options);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The threshold here is 16, unlike finishAfterTransitionLollipop, which needs 21. Below its
     * threshold, each one simply finishes the activity.
     */
    public static void finishAfterTransitionCompat(Activity activity) {
        if (Build.VERSION.SDK_INT >= 16) {
            bj.a(activity);
        } else {
            activity.finish();
        }
    }

    public static void finishAfterTransitionLollipop(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            bf.a(activity);
        } else {
            activity.finish();
        }
    }

    /**
     * An instance method, unlike the rest. Below API 22 it reads EXTRA_REFERRER as a Uri and, if
     * that is absent, parses the EXTRA_REFERRER_NAME string. With neither extra present it returns
     * null.
     */
    public Uri getReferrer(Activity activity) {
        Uri referrer;
        if (Build.VERSION.SDK_INT >= 22) {
            referrer = bg.a(activity);
        } else {
            Intent intent = activity.getIntent();
            referrer = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
            if (referrer == null) {
                String referrerName = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
                if (referrerName != null) {
                    referrer = Uri.parse(referrerName);
                }
            }
        }
        return referrer;
    }

    /**
     * Below API 21 the callback is ignored. A null callback reaches bf.a as null rather than
     * wrapped.
     */
    public static void setExitSharedElementCallback(Activity activity, eq callback) {
        if (Build.VERSION.SDK_INT >= 21) {
            bf.a(activity, wrapSharedElementCallback(callback));
        }
    }

    public static void setEnterSharedElementCallback(Activity activity, eq callback) {
        if (Build.VERSION.SDK_INT >= 21) {
            bf.b(activity, wrapSharedElementCallback(callback));
        }
    }

    public static void postponeEnterTransition(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            bf.b(activity);
        }
    }


    public static void startPostponedEnterTransition(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            bf.c(activity);
        }
    }

    /**
     * Always returns false below API 23.
     */
    public static boolean shouldShowRationale(@NonNull Activity activity, @NonNull String permission) {
        boolean show = false;

        if (Build.VERSION.SDK_INT >= 23) {
            show = bh.a(activity, permission);
        }

        return show;
    }

    /**
     * Below API 23, an activity that does not implement PermissionResultCallback gets neither a
     * request nor a result.
     */
    public static void requestPermissionsCompat(@NonNull Activity activity, @NonNull String[] permissions,
        int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            bh.a(activity, permissions, requestCode);
        } else if (activity instanceof PermissionResultCallback) {
            // below API 23 the result is delivered on the main thread
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new PermissionRequestRunnable(permissions, activity, requestCode));
        }
    }


    /**
     * Null stays null, so callers can pass null through without a wrapper being built around it.
     */
    private static bf.a wrapSharedElementCallback(eq callback) {
        return callback != null ? new SharedElementCallbackWrapper(callback) : null;
    }

    /**
     * Adapts an eq to the bf.a type. Each of its six overrides forwards the same arguments to the
     * wrapped callback and returns that callback's result unchanged.
     */
    static class SharedElementCallbackWrapper extends bf.a {
        private eq callback;

        public SharedElementCallbackWrapper(eq callback) {
            this.callback = callback;
        }

        @Override
        public void a(List<String> sharedElementNames, List<View> sharedElements,
                      List<View> sharedElementSnapshots) {
            callback.a(sharedElementNames, sharedElements, sharedElementSnapshots);
        }

        @Override
        public void b(List<String> sharedElementNames, List<View> sharedElements,
                      List<View> sharedElementSnapshots) {
            callback.b(sharedElementNames, sharedElements, sharedElementSnapshots);
        }

        @Override
        public void a(List<View> sharedElements) {
            callback.a(sharedElements);
        }

        @Override
        public void a(List<String> names, Map<String, View> sharedElements) {
            callback.a(names, sharedElements);
        }

        @Override
        public Parcelable a(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
            return callback.a(sharedElement, viewToGlobalMatrix, screenBounds);
        }

        @Override
        public View a(Context context, Parcelable snapshot) {
            return callback.a(context, snapshot);
        }
    }


    /**
     * Implemented by activities that want permission results below API 23.
     * requestPermissionsCompat posts its runnable only for activities of this type.
     */
    public interface PermissionResultCallback {
        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults);
    }
}

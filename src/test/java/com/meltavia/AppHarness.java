package com.meltavia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Test support: the stand-in server, the app's start from its launcher, and the paused main looper. */
public final class AppHarness {
    private AppHarness() {
    }

    /** Starts a fresh stand-in server and points the app's endpoint and file host settings at it. */
    public static StubServer startServer() {
        newProcess();
        StubServer server = StubServer.start(0);
        System.setProperty("meltavia.api", server.baseUrl());
        System.setProperty("meltavia.files", server.baseUrl() + "/files");
        return server;
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on other threads), at most about ten seconds. */
    public static boolean waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /** Builds and resumes the activity that the intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity that the given one started, once it has started one. */
    public static Intent nextStarted(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the manifest's launcher activity and follows it to the screen it opens (the main screen). */
    public static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launcher);
        Intent next = nextStarted(splash);
        if (next == null) {
            throw new AssertionError("the launcher opened no screen");
        }
        return open(next);
    }

    /** Robolectric keeps static fields from one test to the next; the app's start expects a new process. */
    private static void newProcess() {
        try {
            java.lang.reflect.Field controllers = unnamed.ControllerFactory.class.getDeclaredField("controllers");
            controllers.setAccessible(true);
            ((java.util.Map<?, ?>) controllers.get(null)).clear();
            java.lang.reflect.Field cache = unnamed.CacheStore.class.getDeclaredField("store");
            cache.setAccessible(true);
            cache.set(null, null);
            unnamed.PreferenceStore.setUpdateDialogShown(false);
            unnamed.PreferenceStore.setUpdateChecked(false);
            unnamed.PreferenceStore.setCachedValue(null);
            // the image loader's tasks and caches belong to the earlier test's app
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                    com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The body of a GET to the stand-in server, for checking what it holds. */
    public static String get(StubServer server, String pathAndQuery) {
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view, List<String> out) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    /** The shown text view under root whose text is exactly this, or null. */
    public static View find(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls the list down from its top and lets go. */
    public static void pullDown(ListView list) {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 460, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

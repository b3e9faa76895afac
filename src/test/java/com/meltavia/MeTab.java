package com.meltavia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltavia.activity.MainActivity;
import com.meltavia.domain.User;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import unnamed.MeFragment;
import unnamed.PreferenceStore;

/** Test support for the account tests: the main screen's Me tab, opened from the app's start, and the screens it leads to. */
final class MeTab {
    private final StubServer server;
    private ActivityController<MainActivity> main;

    MeTab(StubServer server) {
        this.server = server;
    }

    /** Stores a seeded user as the signed-in user, as a sign-in would. */
    void signedInAs(String id) {
        User user = new Gson().fromJson(AppHarness.get(server, "/user/get?id=" + id), User.class);
        PreferenceStore.saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /** From the launcher to the main screen, then a tap on the Me tab; answers the tab's view once its counts have arrived. */
    View open() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = AppHarness.open(launcher);
        main = Robolectric.buildActivity(MainActivity.class, AppHarness.nextStarted(splash)).setup();
        ((View) main.get().findViewById(R.id.text_me).getParent()).performClick();
        View me = fragment().getView();
        AppHarness.waitUntil(() -> ((TextView) me.findViewById(R.id.favor_num_text)).length() > 0);
        return me;
    }

    MainActivity main() {
        return main.get();
    }

    MeFragment fragment() {
        for (android.support.v4.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** The Me tab's header (avatar, nickname or sign-in prompt, counts). */
    static View header(View me) {
        return ((ViewGroup) me.findViewById(R.id.layout_user)).getChildAt(0);
    }

    static String headerTexts(View me) {
        return AppHarness.texts(header(me), new ArrayList<>()).toString();
    }

    /** The settings screen, opened with the Me tab's settings button. */
    Activity openSettings(View me) {
        me.findViewById(R.id.layout_setting).performClick();
        return next(main.get());
    }

    /** Brings the main screen back to the front with the intent that a screen on top sent it; answers the Me tab's view. */
    View backToMain(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        main.pause().stop().restart().start().newIntent(intent).resume();
        return fragment().getView();
    }

    /** The main screen comes back to the front after the screens above it closed. */
    View resumeMain() {
        main.pause().stop().restart().start().resume();
        return fragment().getView();
    }

    /** The screen that the activity opened next, opened as the system would. */
    static Activity next(Activity from) {
        Intent intent = AppHarness.nextStarted(from);
        if (intent == null) {
            throw new AssertionError(from + " opened no screen");
        }
        return AppHarness.open(intent);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The body of a POST of the JSON to the stand-in server ("" for an empty reply). */
    static String post(StubServer server, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.meltavia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Starts the app as its launcher does, against the stand-in server, then prints the texts the screen shows
 * and writes a screenshot to target/screenshot.png. Run by StartMain (the README's start command), not by mvn test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    @Test
    public void start() throws Exception {
        StubServer server = AppHarness.startServer();
        try {
            Activity main = AppHarness.launch();
            AppHarness.waitUntil(() -> false);
            View decor = main.getWindow().getDecorView();
            System.out.println("Screen: " + main.getClass().getSimpleName());
            for (String text : AppHarness.texts(decor, new ArrayList<>())) {
                System.out.println("  " + text);
            }
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // Nothing draws frames under Robolectric: drawing some lets the banner's scroll come to rest.
            for (int frame = 0; frame < 60; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                decor.draw(new Canvas(bitmap));
            }
            String path = System.getProperty("screenshot", "target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + path);
        } finally {
            server.stop();
        }
    }
}

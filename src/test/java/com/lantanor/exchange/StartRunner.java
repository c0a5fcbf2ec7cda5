package com.lantanor.exchange;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start, not a test: launches the manifest's launcher activity against the server stand-in,
 * follows it to the screen it goes on to, prints the visible texts and writes a PNG screenshot
 * (target/start.png, or the file the system property start.png names). Run it by name:
 * mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity; with no launcher entry this is null and launch fails
        // at getComponent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launch);
        System.out.println("== " + splash.getClass().getSimpleName());
        print(splash.getWindow().getDecorView());
        // The splash goes on by itself after a few seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The splash started its successor during the five idle seconds; if it had not, this would
        // be null.
        Activity home = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("== " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView());

        View window = home.getWindow().getDecorView();
        // Width and height are real only because setup laid the window out; at w360dp-h640dp and
        // xhdpi (2x) that is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory, and FileOutputStream fails if
        // its folder does not exist.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** Starts the activity the intent names and lets the answers of its first requests arrive. */
    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 100 rounds of idling with 10 ms sleeps give answers from other threads about a second to
        // arrive and their posted callbacks a chance to run.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    private static void print(View view) {
        // isShown is false under any hidden ancestor, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

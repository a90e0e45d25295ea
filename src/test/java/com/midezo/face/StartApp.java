/*
 * Walks start-up once and prints what each screen shows, asserting nothing along the way. Waits go
 * through TestServers.await with conditions on started activities, shown texts or the clock. The
 * printed texts come from texts, a depth-first walk over visible, non-empty TextViews. The final
 * screen is also drawn into a PNG under target for inspection.
 */
package com.midezo.face;

import static org.robolectric.Shadows.shadowOf;
import static standin.TestServers.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.TestServers;

/**
 * Starts the app the way a person does, on this host: the server stand-ins run, the launcher
 * activity opens, the consent is agreed to, the splash runs its course and the main screen shows
 * its home tab. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Visits children in index order, so the printed texts follow the view tree. isShown drops
     * views hidden themselves or through an ancestor.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static void print(String screen, View root) {
        System.out.println("[" + screen + "] " + String.join(" | ", texts(root, new ArrayList<>())));
    }

    @Test
    public void start() throws Exception {
        // Calling track() and face() starts both servers before the launch and prints their URLs.
        System.out.println("track server " + TestServers.track().url() + ", face server " + TestServers.face().url());
        Intent launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.midezo.face");
        // Idling after setup lets posted work run, so the consent dialog is the latest dialog when
        // read below.
        Activity splash = Robolectric.buildActivity(HomeSplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print("splash", splash.getWindow().getDecorView());
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        print("consent", consent);
        consent.findViewById(R.id.bt_sure).performClick();
        Intent[] next = new Intent[1];
        // The one-slot array carries the started intent out of the lambda while await retries
        // until the splash has started an activity.
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // The home tab counts as loaded once a fixed label text appears among the shown texts.
        await(() -> texts(main.getWindow().getDecorView(), new ArrayList<>()).contains("元气少女"));
        // The deadline is two seconds ahead, and the condition turns true only after the clock
        // passes it, giving later loads that time.
        long until = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > until);
        View screen = main.getWindow().getDecorView();
        print("main", screen);
        // The decor view is measured and laid out at exactly 1080×1920 so it fills the bitmap it
        // is drawn into.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the main screen: target/main-screen.png");
    }
}

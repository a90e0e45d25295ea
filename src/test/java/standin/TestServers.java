package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The server stand-ins on free local ports, with the settings that point the app at them, and a
 * wait that keeps the main looper running.
 */
public final class TestServers {
    private static TrackServer track;
    private static FaceServer face;

    private TestServers() {
    }

    public static synchronized TrackServer track() {
        if (track == null) {
            try {
                track = new TrackServer();
                track.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("track.server.url", track.url());
        }
        return track;
    }

    public static synchronized FaceServer face() {
        if (face == null) {
            try {
                face = new FaceServer();
                face.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("face.server.url", face.url());
            System.setProperty("face.resource.url", face.url() + "res/");
            app.util.AppConfig.RESOURCE_BASE_URL = face.url() + "res/";
        }
        return face;
    }

    /** Starts the app's SDKs as the splash does after consent, and waits until tracking has answered. */
    public static void startSdks() {
        boolean[] ready = {false};
        com.hhjz.adlib.base.BaseAdApp.instance.startSdks();
        com.hhjz.adlib.base.BaseAdApp.instance.whenTrackReady(() -> ready[0] = true);
        await(() -> ready[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock included, until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

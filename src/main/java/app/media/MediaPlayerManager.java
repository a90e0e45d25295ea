/*
 * Holds one MediaPlayer behind a process-wide singleton, with resume, pause and release each
 * skipping a null player. Release frees the player and clears the field, so later resume or pause
 * calls do nothing.
 */
package app.media;

import android.media.MediaPlayer;
import android.util.Log;

public class MediaPlayerManager {

    private static final String TAG = "Hand=MediaPlayerManager";

    private MediaPlayerManager() {

    }

    private MediaPlayer player;

    public static MediaPlayerManager getInstance() {
        return SingletonHolder.getInstance();
    }


    public void resume() {
        Log.d(TAG, "resume: ");
        // The isPlaying check keeps start from being called on a player that is already playing.
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void release() {
        Log.d(TAG, "release: ");
        if (player != null) {
            // Reset comes before release, and the field is nulled so later calls hit the null
            // guard instead of a released player.
            player.reset();
            player.release();
            player = null;
        }

    }

    public void start() {
        Log.d(TAG, "start: ====1====");
        Log.d(TAG, "start: ====2====");
    }

    public void pause() {
        Log.d(TAG, "pause: ");
        if (player != null) {
            player.pause();
        }


    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised, which the JVM makes thread-safe.
         */
        private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();

        private SingletonHolder() {
        }

        public static MediaPlayerManager getInstance() {
            return INSTANCE;
        }

    }
}

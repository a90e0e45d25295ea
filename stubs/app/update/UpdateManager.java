package app.update;

import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the app-update check: no update server is named, so it finds no newer version and
 * says so in the log.
 */
public class UpdateManager {
    public void checkUpdate(Fragment fragment) {
        Log.i("UpdateManager", "no update server: no newer version");
    }
}

/*
 * Keeps string values in the private SharedPreferences file trackz_remote_config so they survive
 * restarts. putString writes asynchronously with apply, and getConfigValue reads back through the
 * same file name.
 */
package HfS3h7lZ2IE5klPxKPAk.zhfDBw4PEMI15rJdGeZA.v7sLctyR3OWlglz6g4rO.qlunON1M9ceXR0z1WMqt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the tracking server handed out, kept across starts.
 */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("trackz_remote_config", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getConfigValue(Context context, String key, String defaultValue) {
        // Returns defaultValue when the key was never written.
        return prefs(context).getString(key, defaultValue);
    }
}

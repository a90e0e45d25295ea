package app.device.lib.oaid;

import android.content.Context;

/**
 * Asks the device's OAID service for the advertising id and keeps the last one it gave.
 */
public final class OaidHelper {
    private static final String PREFS = "device_ids";
    private static final String KEY_OAID = "oaid";

    private OaidHelper() {
    }

    /** Answers on the main thread. */
    public static void fetchOaid(Context context, OaidCallback callback) {
        Context app = context.getApplicationContext();
        OaidProvider.request(app, new OaidCallback() {
            @Override
            public void onSuccess(String oaid) {
                app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_OAID, oaid).apply();
                callback.onSuccess(oaid);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(exception);
            }
        });
    }

    /** The last OAID the service gave, or "". */
    public static String getCachedOaid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_OAID, "");
    }
}

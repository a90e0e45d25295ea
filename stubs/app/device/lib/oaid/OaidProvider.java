package app.device.lib.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the phone's OAID service (the MSA device-id provider of Chinese phone makers). This
 * machine has no such service, so it always answers, on the main thread, that no OAID is available.
 */
final class OaidProvider {
    private OaidProvider() {
    }

    static void request(Context context, OaidCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(new UnsupportedOperationException("no OAID service on this device")));
    }
}

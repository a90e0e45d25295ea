/*
 * Writes each line from OkHttp's logging interceptor to Android's debug log under the tag "Feat:".
 */
package svkj.lib.net;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("Feat:", message);
    }
}

/*
 * Declares a logging interface under the ATSApi name "alog", with each method tagged by a distinct
 * ATSMethod id from 1 to 17. Its methods cover setup (context, cache directory, process name,
 * executor, log level, uploaded config), logging at warning, report, error, info, debug and event
 * levels with optional throwables, and flushing.
 */
package ats.log;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

@ATSApi("alog")
public interface AtsLogger {
    @ATSMethod(3)
    void startLogging();
    @ATSMethod(7)
    void flush();

    @ATSMethod(6)
    void logWarning(String log);
    @ATSMethod(10)
    void logReport(String tag, String message);
    @ATSMethod(8)
    void logError(String tag, String message);
    @ATSMethod(12)
    void logErrorThrowable(String tag, Throwable ex);
    @ATSMethod(13)
    void logErrorWithError(String tag, String message, Throwable ex);
    @ATSMethod(14)
    void logInfo(String tag, String message);
    @ATSMethod(9)
    void logDebug(String tag, String message);
    /**
     * Takes the message before the tag, the reverse of the other methods that take a tag and a
     * message.
     */
    @ATSMethod(15)
    void logDebugWithError(String message, String tag, Throwable ex);
    @ATSMethod(16)
    void logDebugThrowable(String tag, Throwable ex);
    @ATSMethod(11)
    void logEvent(String tag, String message);
    @ATSMethod(5)
    void initLogger(Context context, String cacheDir, String processName);
    @ATSMethod(17)
    void flushAll();
    @ATSMethod(4)
    void setLogLevel(int logLevel);
    @ATSMethod(1)
    void uploadConfig(Context context, JSONObject configs);
    @ATSMethod(2)
    void setExecutor(ScheduledExecutorService executor);
}

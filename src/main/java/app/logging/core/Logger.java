package app.logging.core;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends each log to every adapter added, one of each kind.
 */
public final class Logger {
    private static final List<FooterHolder> adapters = new CopyOnWriteArrayList<>();
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    /** Keeps one adapter of each kind: a new one takes the place of the one of its class. */
    public static synchronized void addAdapter(FooterHolder adapter) {
        adapters.removeIf(added -> added.getClass() == adapter.getClass());
        adapters.add(adapter);
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
    }

    /** Index of the first stack frame outside the logging classes. */
    static int callerIndex(StackTraceElement[] trace) {
        for (int i = 1; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (!name.startsWith(Logger.class.getPackage().getName()) && !name.endsWith("LogUtils")
                    && !name.startsWith("java.lang.Thread")) {
                return i;
            }
        }
        return trace.length;
    }

    private void log(int priority, String message) {
        for (FooterHolder adapter : adapters) {
            adapter.println(priority, tag, message);
        }
    }

    public void d(String message) {
        log(Log.DEBUG, message);
    }

    public void info(String message) {
        log(Log.INFO, message);
    }

    public void warn(String message) {
        log(Log.WARN, message);
    }

    public void verbose(String message) {
        log(Log.VERBOSE, message);
    }

    public void error(String message, Throwable throwable) {
        log(Log.ERROR, message + (throwable == null ? "" : " : " + Log.getStackTraceString(throwable)));
    }
}

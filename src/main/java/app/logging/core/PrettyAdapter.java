package app.logging.core;

import android.util.Log;

/**
 * Writes to logcat under the prefixed tag, with the thread and the calling methods when asked.
 */
public class PrettyAdapter implements FooterHolder {
    private final LogBuilder config;

    public PrettyAdapter(LogBuilder config) {
        this.config = config;
    }

    @Override
    public void println(int priority, String tag, String message) {
        StringBuilder line = new StringBuilder();
        if (config.showThread) {
            line.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int first = Math.min(trace.length, Logger.callerIndex(trace) + config.methodOffset);
        for (int i = first; i < Math.min(trace.length, first + config.methodCount); i++) {
            line.append(trace[i].getClassName()).append('.').append(trace[i].getMethodName())
                    .append('(').append(trace[i].getLineNumber()).append(") ");
        }
        Log.println(priority, config.prefix + tag, line.append(message).toString());
    }
}

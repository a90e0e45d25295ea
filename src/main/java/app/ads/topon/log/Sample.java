package app.ads.topon.log;

import android.os.HandlerThread;

import app.logging.core.LogBuilder;

/**
 * The disk log's setup: CSV files in the directory LogUtils.init was given, written on a thread of
 * their own and rolled over at 500 KB.
 */
public class Sample {
    private static final int MAX_FILE_SIZE = 500 * 1024;
    private static final Sample instance = new Sample();

    public static Sample instance() {
        return instance;
    }

    public LogBuilder config() {
        HandlerThread thread = new HandlerThread("DiskLogger." + LogUtils.logPrefix);
        thread.start();
        HandlerLogger.CsvLogHandler handler = new HandlerLogger.CsvLogHandler(thread.getLooper(), LogUtils.logPrefix, MAX_FILE_SIZE);
        return LogBuilder.builder().strategy(new HandlerLogger(handler)).build();
    }
}

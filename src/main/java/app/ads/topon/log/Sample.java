package app.ads.topon.log;

import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.FormatStrategy;

/**
 * The disk log's setup: CSV files in the directory LogUtils.init was given, written on a thread of
 * their own and rolled over at 500 KB.
 */
public class Sample {
    private static final int MAX_FILE_SIZE = 500 * 1024;
    private static final Sample instance = new Sample();
    private final Map<String, FormatStrategy> configs = new HashMap<>();

    public static Sample instance() {
        return instance;
    }

    /** One writer thread serves each log directory, however often init is called. */
    public synchronized FormatStrategy config() {
        return configs.computeIfAbsent(LogUtils.logDir, dir -> {
            HandlerThread thread = new HandlerThread("DiskLogger." + dir);
            thread.start();
            HandlerLogger.CsvLogHandler handler = new HandlerLogger.CsvLogHandler(thread.getLooper(), dir, MAX_FILE_SIZE);
            return CsvFormatStrategy.newBuilder().logStrategy(new HandlerLogger(handler)).build();
        });
    }
}

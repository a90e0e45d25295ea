package app.ads.topon.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.util.Objects;

/**
 * LogUtils 日志工具类<br>
 */
public class LogUtils {

    private static final String logTag = "LogUtils::";

    public static String logDir = "";

    public static void init(String logDir) {
        // Any Throwable from building the config or adding adapters is caught and sent to Logcat,
        // so init never throws.
        try{
            // Stored first, so the directory is set even if adapter setup fails.
            LogUtils.logDir = logDir;
            FormatStrategy config = PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(false)
                    .methodCount(1)
                    .methodOffset(0)
                    .tag("Hand->")
                    .build();
            // One adapter of each kind: a later init replaces the ones an earlier init added.
            Logger.clearLogAdapters();
            Logger.addLogAdapter(new AndroidLogAdapter(config));
            Logger.addLogAdapter(new DiskLogAdapter(Sample.instance().config()));

        }catch (Throwable throwable){
            Log.e(logTag, "init: ", throwable);
        }
    }

    /**
     * 检查对象非空
     *
     * @param obj 对象
     * @param <T> 类型
     * @return 非空对象
     */
    @NonNull
    public static <T> T checkNotNull(@Nullable T obj) {
        // Throws NullPointerException on null; otherwise returns the same reference, so it can be
        // used inline in assignments and super calls.
        Objects.requireNonNull(obj);
        return obj;
    }

    public static void error(String tag, String msg, Throwable tr) {
        Logger.t(tag).e(tr, msg);
    }

    public static void info(String tag, String msg) {
        Logger.t(tag).i(msg);
    }

    public static void warn(String tag, String msg) {
        Logger.t(tag).w(msg);
    }

    public static void verbose(String tag, String msg) {
        Logger.t(tag).v(msg);
    }

    public static void debug(String tag, String msg) {
        Logger.t(tag).d(msg);
    }

    /**
     * 获取日志等级名称
     *
     * @param level 日志等级
     * @return 日志等级名称
     */
    public static String levelName(int level) {
        // Anything other than the android.util.Log priorities maps to "UNKNOWN".
        switch (level) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                return "UNKNOWN";
        }
    }

}

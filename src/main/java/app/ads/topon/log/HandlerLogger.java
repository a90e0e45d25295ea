/*
 * Hands log messages to a Handler, so file writes run on that Handler's looper thread and not on
 * the caller's thread. log queues each message with its priority as the message's what field. The
 * nested CsvLogHandler, when used as that Handler, appends the message text to a rolling series of
 * logs_N.csv files in a directory. Once the newest file reaches maxFileSize bytes, writing moves
 * on to the next index.
 */
package app.ads.topon.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class HandlerLogger implements LogStrategy {

    @NonNull
    private final Handler handler;

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        // The tag is dropped, and a null message throws before anything is queued.
        this.handler.sendMessage(this.handler.obtainMessage(priority, LogUtils.checkNotNull(message)));
    }

    public static class CsvLogHandler extends Handler {
        @NonNull
        private final String logDir;
        private final int maxFileSize;

        public CsvLogHandler(@NonNull Looper looper, @NonNull String logDir, int maxFileSize) {
            super(LogUtils.checkNotNull(looper));
            this.logDir = LogUtils.checkNotNull(logDir);
            this.maxFileSize = maxFileSize;
        }

        private File getLogFile(@NonNull String logDir, @NonNull String topic) {
            LogUtils.checkNotNull(logDir);
            LogUtils.checkNotNull(topic);
            File logFile = null;
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, String.format("%s_%s.csv", topic, 0));
            File lastFile = null;
            int index = 0;
            // Probes logs_0.csv, logs_1.csv and so on until an index is missing; with 0 and 1
            // present, lastFile is logs_1 and file is logs_2.
            while (file.exists()) {
                lastFile = file;
                file = new File(dir, String.format("%s_%s.csv", topic, ++index));
            }
            if (lastFile == null) {
                logFile = file;
            } else {
                // The newest file is reused while it is under the limit. The size is checked
                // before writing, so a file can pass maxFileSize by up to one message.
                if (lastFile.length() < this.maxFileSize) {
                    logFile = lastFile;
                } else {
                    logFile = file;
                }
            }

            return logFile;
        }


        private void writeLog(@NonNull FileWriter writer, @NonNull String message)
                throws IOException {
            LogUtils.checkNotNull(writer);
            LogUtils.checkNotNull(message);
            writer.append(message);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            String log = (String) msg.obj;
            File logFile = getLogFile(this.logDir, "logs");
            FileWriter writer = null;
            try {
                // The file is opened in append mode and resolved again for each message, so
                // rollover follows the current file sizes.
                writer = new FileWriter(logFile, true);
                writeLog(writer, log);
                writer.flush();
                writer.close();
            } catch (IOException e) {
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException ignore) {
                        //ignore
                    }
                }
            }
        }
    }

    public HandlerLogger(@NonNull Handler handler) {
        this.handler = LogUtils.checkNotNull(handler);
    }
}

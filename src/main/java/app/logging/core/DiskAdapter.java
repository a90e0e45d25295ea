package app.logging.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ads.topon.log.LogUtils;

/**
 * Turns each log into one CSV line (time, level, tag, message) and hands it to the strategy.
 */
public class DiskAdapter implements FooterHolder {
    private final LogBuilder config;
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.US);

    public DiskAdapter(LogBuilder config) {
        this.config = config;
    }

    @Override
    public void println(int priority, String tag, String message) {
        String line = time.format(new Date()) + "," + LogUtils.levelName(priority) + "," + config.prefix + tag
                + "," + message.replace("\n", " ").replace(",", ";") + "\n";
        config.strategy.println(priority, tag, line);
    }
}

package app.logging.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where a formatted log line goes.
 */
public interface FooterHolder {
    void println(int priority, @Nullable String tag, @NonNull String message);
}

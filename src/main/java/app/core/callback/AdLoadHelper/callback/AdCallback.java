/*
 * Callback hooks for an ad: shown, succeeded, failed with code and message, or skipped.
 */
package app.core.callback.AdLoadHelper.callback;

public interface AdCallback {
    void show();

    void success();

    void error(int code, String message);

    void skip();
}

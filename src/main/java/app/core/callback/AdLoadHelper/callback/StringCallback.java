/*
 * Callback with a bare success signal and a separate method that delivers one string.
 */
package app.core.callback.AdLoadHelper.callback;

/**
 * String callback interface
 */
public interface StringCallback {
    void success();

    void onResult(String userId);
}

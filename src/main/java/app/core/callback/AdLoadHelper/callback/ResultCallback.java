/*
 * Reports a boolean outcome on success, or a failure that carries no details.
 */
package app.core.callback.AdLoadHelper.callback;

/**
 * Result callback interface
 */
public interface ResultCallback {
    void onSuccess(boolean result);

    void onError();
}

package app.core.callback.AdLoadHelper.callback;

/**
 * Simple callback interface for operations without result
 */
public interface SimpleCallback {
    void onSuccess();

    /**
     * Neither method passes data, so the cause of failure is lost.
     */
    void onError();
}

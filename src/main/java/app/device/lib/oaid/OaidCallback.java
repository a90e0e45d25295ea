/*
 * The answer to an OAID request: the id on success, or the exception that stopped the request.
 */
package app.device.lib.oaid;

public interface OaidCallback {
    void onSuccess(String oaid);

    void onError(Exception exception);
}

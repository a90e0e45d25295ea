/*
 * A callback for an initialization that reports only whether it succeeded.
 */
package app.ads.core;

public interface InitCallback {
    void onInit(boolean success);
}

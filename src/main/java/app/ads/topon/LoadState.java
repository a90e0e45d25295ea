/*
 * A two-value load state, INIT or LOADING; it has no value for finished or failed.
 */
package app.ads.topon;

public enum LoadState {
    INIT, LOADING
}

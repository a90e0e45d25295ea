/*
 * The outcome of an ad load, either SUCCESS or FAIL, with nothing else attached.
 */
package app.ads.topon;

public enum LoadResult {
    SUCCESS, FAIL
}

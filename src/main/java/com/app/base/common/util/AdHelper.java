package com.app.base.common.util;

/**
 * What the ads did, for the editor's log.
 */
public final class AdHelper {
    /** An interstitial was clicked. */
    public static boolean clickInsertScreenAd;

    private AdHelper() {
    }
}

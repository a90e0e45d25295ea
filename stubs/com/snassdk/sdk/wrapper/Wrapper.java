package com.snassdk.sdk.wrapper;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the SN SDK's context wrapper (com.snassdk.sdk.wrapper), which on a phone routes the
 * app's component calls through the SDK: here the wrapper passes every call to the context it
 * wraps.
 */
public final class Wrapper {
    private Wrapper() {
    }

    public static Context wrap(Context base) {
        return new ContextWrapper(base);
    }
}

/*
 * Static default implementations for SNAdConfig that ignore the config: debug is off and no main
 * process name is given.
 */
package sn.ads.config;

import androidx.annotation.Keep;

import com.sntech.ads.SNAdConfig;

public final class SNAdConfigDefaultsKt {
    @Keep
    public static boolean $default$isDebug(SNAdConfig config) {
        return false;
    }

    @Keep
    public static String $default$getMainProcessName(SNAdConfig config) {
        return null;
    }
}

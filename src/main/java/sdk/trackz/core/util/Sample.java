/*
 * Answers package questions through the PackageManager, mapping a missing package to 0 or false.
 */
package sdk.trackz.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the package manager says of this app and of others.
 */
public final class Sample {
    private Sample() {
    }

    public static long getVersionCode(Context context) {
        try {
            // getLongVersionCode needs API 28 or later.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean hasPackage(Context context, String packageName) {
        try {
            // On Android 11 and later another app can look absent unless it is visible to this
            // app, so false may mean hidden rather than not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

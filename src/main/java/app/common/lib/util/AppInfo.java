/*
 * Gives the app's version name from DeviceInfo and its channel from BaseAdApp.instance, which has
 * to exist by the time getChannel is called.
 */
package app.common.lib.util;

import com.app.common.utils.DeviceInfo;
import com.hhjz.adlib.base.BaseAdApp;

public final class AppInfo {
    private AppInfo() {
    }

    public static String getVersionName() {
        return DeviceInfo.companion.getAppVersionName();
    }

    public static String getChannel() {
        return BaseAdApp.instance.getAdChannel();
    }
}

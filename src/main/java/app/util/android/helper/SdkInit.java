package app.util.android.helper;

import android.app.Application;

import com.hhjz.adlib.base.BaseAdApp;

import analysis.EventUtils;

/**
 * What may start before the user agrees to the privacy terms: analytics' pre-init, which collects
 * nothing.
 */
public final class SdkInit {
    private SdkInit() {
    }

    public static void init(Application application) {
        EventUtils.preInit(application, BaseAdApp.instance.getStatisticsKey(), BaseAdApp.instance.getAdChannel());
    }
}

/*
 * Forwards ad clicks and shows to the SDK's ad manager, turning the platform into its lowercase
 * code, so AdPlatform.CSJ goes as "csj"; shows also pass the view and the ecpm string.
 */
package sdk.trackz.core.util;

import android.view.View;

import com.sntech.ads.SNAdSdk;

import sdk.lib.trackz.AdPlatform;

/**
 * Passes ad shows and clicks on to the SN ad SDK.
 */
public final class AdReporter {
    private AdReporter() {
    }

    public static void reportClick(String adId, String showId, AdPlatform platform) {
        SNAdSdk.getAdManager().reportClick(adId, showId, platform.toString());
    }

    public static void reportShow(View clickView, String adId, String showId, AdPlatform platform, String ecpm) {
        SNAdSdk.getAdManager().reportShow(clickView, adId, showId, platform.toString(), ecpm);
    }
}

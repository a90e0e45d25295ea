/*
 * Turns a mediation ad's eCPM record into tracking calls. The show and click reporters each take
 * the record and derive a platform and a render type from its SDK name. They then forward the slot
 * id, request id and eCPM to the TrackManager singleton. isAdEnabled asks that same singleton
 * whether tracking is switched on.
 */
package app.ads;

import sdk.lib.trackz.AdType;
import sdk.lib.trackz.AdPlatform;
import sdk.lib.trackz.TrackManager;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdEcpmInfo;

public class AdUtils {

    private static final String TAG = "Hand=AdUtils:";

    /**
     * Any exception thrown while getting the instance or reading the flag is swallowed and read as
     * disabled, so callers never see a failure from this check.
     */
    public static boolean isAdEnabled() {
        try {
            return TrackManager.getInstance().isAllEnable();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reports an ad's show to the tracking server; adResult is the ad's show record.
     */
    public static void bindAdView(View view, Object adResult, AdType adType) {
        // Any other object, null included, is ignored and nothing is reported. The SDK name serves
        // as the key for both the platform lookup and the render-type lookup.
        if (adResult instanceof MediationAdEcpmInfo) {
            MediationAdEcpmInfo info = (MediationAdEcpmInfo) adResult;
            TrackManager.getInstance().showAd(view, info.getSlotId(), info.getRequestId(), convertAdPlatform(info.getSdkName()),
                    resolveRenderType(info.getSdkName(), adType), info.getEcpm());
        }
    }

    /**
     * Reports an ad's click to the tracking server.
     */
    public static void trackAdEvent(Object adResult, AdType adType) {
        // Same shape as bindAdView but sends a click instead of a show, so both events for one
        // record carry the same platform and render type.
        if (adResult instanceof MediationAdEcpmInfo) {
            MediationAdEcpmInfo info = (MediationAdEcpmInfo) adResult;
            TrackManager.getInstance().clickAd(info.getSlotId(), info.getRequestId(), convertAdPlatform(info.getSdkName()),
                    resolveRenderType(info.getSdkName(), adType), info.getEcpm());
        }
    }

    /**
     * Only the five listed keys force NATIVE, whatever the caller passed. Any other key returns
     * fallBack unchanged, including null, since TextUtils.equals is null-safe.
     */
    public static AdType resolveRenderType(String cacheKey, AdType fallBack) {
        if (TextUtils.equals("5141", cacheKey)
                || TextUtils.equals("5142", cacheKey)
                || TextUtils.equals("5143", cacheKey)
                || TextUtils.equals("5144", cacheKey)
                || TextUtils.equals("5145", cacheKey)) {
            return AdType.NATIVE;
        }
        return fallBack;
    }

    public static AdPlatform convertAdPlatform(String cacheKey) {
        // Starts at CSJ, so an unmatched or null key still yields CSJ. For example, key 942
        // reaches the YLH list, while key 5143 is caught by the first branch and gives CSJ even
        // though resolveRenderType treats it as NATIVE.
        AdPlatform adPlatform = AdPlatform.CSJ;
        if (TextUtils.equals("pangle", cacheKey)
                || TextUtils.equals("5143", cacheKey)) {
            adPlatform = AdPlatform.CSJ;
        } else if (TextUtils.equals("gdt", cacheKey)) {
            adPlatform = AdPlatform.YLH;
        } else if (TextUtils.equals("baidu", cacheKey)) {
            adPlatform = AdPlatform.BQT;
        } else if (TextUtils.equals("ks", cacheKey)) {
            adPlatform = AdPlatform.KUAISHOU;
        } else if (TextUtils.equals("sigmob", cacheKey)) {
            adPlatform = AdPlatform.SIGMOB;
        } else if (TextUtils.equals("mintegral", cacheKey)) {
            adPlatform = AdPlatform.MTG;
        } else if (TextUtils.equals("460", cacheKey)
                || TextUtils.equals("776", cacheKey)
                || TextUtils.equals("942", cacheKey)
                || TextUtils.equals("5141", cacheKey)
                || TextUtils.equals("5142", cacheKey)) {
            adPlatform = AdPlatform.YLH;
        } else if (TextUtils.equals("744", cacheKey)
                || TextUtils.equals("777", cacheKey)
                || TextUtils.equals("944", cacheKey)) {
            adPlatform = AdPlatform.BQT;
        } else if (TextUtils.equals("876", cacheKey)
                || TextUtils.equals("943", cacheKey)
                || TextUtils.equals("5144", cacheKey)
                || TextUtils.equals("5145", cacheKey)) {
            adPlatform = AdPlatform.KUAISHOU;
        }
        // Every lookup is logged, defaults included, so the raw key and the chosen platform can be
        // compared in logcat.
        Log.d(TAG, "convertAdPlatform: " + cacheKey + ", platform: " + adPlatform);
        return adPlatform;
    }
}

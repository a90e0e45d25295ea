/*
 * Wraps one feed-ad request to the ad SDK for an activity. load builds a one-ad slot, puts the
 * first returned ad's view into the container as its only child, and registers that view for show
 * and click reports. The loaded ad is kept in a field so getAdInfo can read its show record and
 * destroy can release it, and each successful load replaces that field.
 */
package app.core.ads.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Collections;
import java.util.List;

/**
 * Loads one native ad into a container and tells its show and click to the callback.
 */
public class NativeAdLoader {
    private final Activity activity;
    /**
     * The most recently loaded ad; null before the first load and after destroy.
     */
    private TTFeedAd ad;

    public interface NativeAdCallback {
        void onNativeShow();

        void onNativeClick();
    }

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void load(String adUnitId, ViewGroup container, NativeAdCallback callback) {
        AdSlot slot = new AdSlot.Builder().setCodeId(adUnitId).setAdCount(1).build();
        // The ad SDK has to be initialized before this call, since the native ad comes from
        // TTAdSdk's manager.
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                ad = ads.get(0);
                View view = ad.getAdView();
                // Earlier children are removed so the container holds only this ad's view.
                container.removeAllViews();
                container.addView(view);
                // The ad's own view is the only click view and the creative view list is empty, so
                // taps reach the callback through onAdClicked.
                ad.registerViewForInteraction(activity, container, Collections.singletonList(view), Collections.emptyList(),
                        null, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View clicked, TTNativeAd nativeAd) {
                                if (callback != null) {
                                    callback.onNativeClick();
                                }
                            }

                            @Override
                            public void onAdCreativeClick(View clicked, TTNativeAd nativeAd) {
                            }

                            @Override
                            public void onAdShow(TTNativeAd nativeAd) {
                                if (callback != null) {
                                    callback.onNativeShow();
                                }
                            }
                        }, null);
            }
        });
    }

    /** The ad's show record, for the reports; null before one has loaded. */
    public Object getAdInfo() {
        // Also returns null when the loaded ad has no mediation manager.
        return ad == null || ad.getMediationManager() == null ? null : ad.getMediationManager().getShowEcpm();
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
        // Clearing the field afterwards means a second destroy does nothing and getAdInfo returns
        // null.
        ad = null;
    }
}

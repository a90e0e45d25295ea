/*
 * Receives the load result for a full-screen video ad. An error goes straight to the holder's
 * callback, while a loaded ad is stored in host.fullScreenAd and handed to
 * AdSlotHolder.onAdLoaded. Cache notifications are ignored.
 */
package app.account.callback.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final AdSlotHolder host;

    public FullScreenLoadListener(AdSlotHolder host) {
        this.host = host;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("ADSDK", "load inner error:code=" + code + ",msg=" + message);
        if (host.callback != null) host.callback.error(code, message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Stored first, so the holder field is already set when onAdLoaded runs and when
        // FullScreenAdListener later reads it.
        host.fullScreenAd = ad;
        AdSlotHolder.onAdLoaded(host);
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
    }
}

/*
 * Receives the feed-ad load result for a FeedAdUtils. Errors go to its listener when one is set.
 * The first ad of a successful batch is stored on the utils and is then either rendered by the SDK
 * or wrapped in the adlib's view and added to flContent.
 */
package app.account.callback.adutils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

import app.account.callback.ads.ExpressAdRenderListener;

/**
 * Puts a loaded feed ad into the FeedAdUtils' container: an express ad renders itself, another is
 * bound to the adlib's layout.
 */
public class FeedAdLoadListener implements TTAdNative.FeedAdListener {
    private final FeedAdUtils utils;

    public FeedAdLoadListener(FeedAdUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onError(int code, String message) {
        if (utils.getAdListener() != null) {
            utils.getAdListener().error(code, message);
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        // A null or empty batch is reported as error -3 through the same path as SDK errors.
        if (ads == null || ads.isEmpty()) {
            onError(-3, "no ad");
            return;
        }
        TTFeedAd ad = ads.get(0);
        utils.setMTTFeedAd(ad);
        // An ad without a mediation manager counts as not express and takes the bound-view path.
        if (ad.getMediationManager() != null && ad.getMediationManager().isExpress()) {
            ad.setExpressRenderListener(new ExpressAdRenderListener(utils, ad));
            ad.render();
        } else {
            utils.flContent.addView(utils.getVideoView(utils.flContent));
        }
    }
}

/*
 * Handles the lifecycle callbacks of a mediated express feed ad for one FeedAdUtils instance. A
 * click or a show reports the mediation manager's showEcpm, passing 3 and then 1 for a click or 0
 * for a show. A show also preloads ads, notifies adListener and adds the timed skip when loadType
 * is 1. A successful render installs a dislike callback, then moves the ad's view into flContent.
 * A render failure is only logged.
 */
package app.account.callback.ads

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import app.account.callback.adutils.FeedAdUtils

class ExpressAdRenderListener(
    /**
     *外部类
     */
    val feedAdUtils: FeedAdUtils,
    val feedAd: TTFeedAd
) : MediationExpressRenderListener {

    override fun onAdClick() {
        Log.i(feedAdUtils.TAG, "onAdClick")
        // When mediationManager is null, the ecpm report is skipped but the click is still logged.
        if (feedAd.mediationManager != null) {
            val ecpmInfo = feedAd.mediationManager.showEcpm
            AdUtils.reportEcpm(null, ecpmInfo, 3, 1)
        }
    }
    override fun onAdShow() {
        if (feedAd.mediationManager != null) {
            val ecpmInfo = feedAd.mediationManager.showEcpm
            AdUtils.reportEcpm(null, ecpmInfo, 3, 0)
        }
        //加载广告
        AdUtils.preloadAds(feedAdUtils.context, 3)
        feedAdUtils.adListener?.show()
        // The timed skip is added only when loadType is 1.
        if (feedAdUtils.loadType == 1)
            FeedAdUtils.addTimeSkip(feedAdUtils)
        Log.i(feedAdUtils.TAG, "onAdShow")
        Log.i(feedAdUtils.TAG, "ad mediaExtraInfo " + feedAd.getMediaExtraInfo())
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        Log.i(feedAdUtils.TAG, "onRenderFail")
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float, param: Boolean) {
        Log.i(feedAdUtils.TAG, "onRenderSuccess")
        feedAd.setDislikeCallback(feedAdUtils.context, object : TTAdDislike.DislikeInteractionCallback {
            override fun onCancel() {
                Log.i(feedAdUtils.TAG, "express dislike 点击了取消")
            }

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                Log.i(feedAdUtils.TAG, "express 点击 $value")
                // Choosing any dislike option removes the ad view through FeedAdUtils.
                FeedAdUtils.removeAdView(feedAdUtils)
            }

            override fun onShow() {
                Log.i(feedAdUtils.TAG, "express dislike 点击show")
            }
        })

        //render suc：show ad
        with(feedAdUtils) {
            val nativeAd: TTNativeAd = feedAd
            // With no ad view, nothing is added, but the dislike callback set above stays in
            // place.
            val adView: View = nativeAd.adView ?: return
            // A view can have only one parent, so it is detached first; otherwise
            // flContent.addView would throw IllegalStateException.
            if (adView.parent != null) (adView.parent as ViewGroup).removeView(adView)
            // The view takes the full width and its own content height, centred in the frame.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            nativeAd.adView.layoutParams = params
            flContent.addView(nativeAd.adView)
        }
    }
}

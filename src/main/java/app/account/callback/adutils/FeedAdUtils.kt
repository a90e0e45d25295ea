/*
 * Loads one mediated feed ad through TTAdSdk into a caller-supplied FrameLayout, builds a
 * video-style item view for it and reports click, exposure and dislike results back to an
 * AdCallback. load() stores the container, ad id and loadType, then hands the request to
 * FeedAdLoadListener together with this instance. getVideoView() inflates the layout, fills a
 * VideoAdViewHolder, plays the ad's custom video when it has a URL and then calls bindData().
 * State is shared through public fields: flContent must be set by load() before the companion
 * helpers run, and mTTFeedAd must be set before getVideoView() produces a bound view. The
 * companion methods act on a given instance, either clearing its container or adding a skip
 * countdown over it.
 */
package app.account.callback.adutils

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder
import com.hhjz.adlib.R

import app.core.callback.AdLoadHelper.callback.AdCallback
import app.account.callback.ads.AdUtils
import app.account.callback.ads.TimeSkipTimer
import kotlin.jvm.internal.Ref

/**
 * Holds one ad request at a time. Every field is public and mutable so the load listener and the
 * companion helpers can read or replace it. The Activity serves both as the inflater context and
 * as the context passed to the SDK.
 */
class FeedAdUtils(mContext: Activity, adSdkListener: AdCallback) {
    var context: Activity? = mContext
    /**
     * lateinit and assigned only after load() passes the SDK-ready check, so removeAdView() and
     * addTimeSkip() must not run before a successful load().
     */
    lateinit var flContent: FrameLayout
    lateinit var mediaId: String
    var TAG: String = "FeedAdUtils"
    var adListener: AdCallback? = adSdkListener
    /**
     * The ad that this class renders. No code in this class assigns it, so until it is set from
     * outside, bindData() binds nothing and getVideoView() plays no video.
     */
    var mTTFeedAd: TTFeedAd? = null
    var mVideoView: VideoView? = null
    /**
     * Taken from mTTFeedAd.customVideo in playAdVideo(), so the VideoView listeners can report
     * errors and completion for the same ad.
     */
    var customVideoReporter: TTFeedAd.CustomizeVideo? = null
    /**
     * Copied in load(). A value of 1 makes onAdShow add the five-second skip overlay; any other
     * value leaves it out.
     */
    var loadType = 0


    /**
     * Entry point for a request. If the SDK is not ready, it reports error -2 with a message and
     * returns before touching mediaId or flContent, so both stay unset in that case.
     */
    fun load(frameLayout: FrameLayout, adId: String, loadType: Int) {
        this.loadType = loadType
        if (TTAdSdk.isSdkReady() == false) {
            if (adListener != null) {
                adListener!!.error(-2, "adSdk is not ready")
            }
            return
        }
        // Stored before the request goes out, so the listener and later callbacks can reach the id
        // and the container.
        mediaId = adId
        flContent = frameLayout
        val adManager = TTAdSdk.getAdManager()
        val adNative = adManager.createAdNative(context)

        // Asks for exactly one ad, with an accepted image width equal to the screen width and a
        // height of 0, and with bid notification turned on in the mediation slot.
        val adSlot = AdSlot.Builder()
            .setCodeId(mediaId).setImageAcceptedSize(AdUtils.getScreenWidth(context), 0)
            .setMediationAdSlot(MediationAdSlot.Builder().setBidNotify(true).build())
            .setAdCount(1)
            .build()

        // Clears whatever an earlier ad left in the container before the new request is sent.
        flContent.removeAllViews()
        // The listener receives this instance, so its results flow back into these fields.
        adNative.loadFeedAd(adSlot, FeedAdLoadListener(this))
    }

    /**
     * 广告的视图
     */
    open class AdViewHolder {
        var mTitle //广告的标题
                : TextView? = null
        var mDescription //广告的描述
                : TextView? = null
        var mSource //广告的来源
                : TextView? = null
        var mCreativeButton //广告的创意按钮
                : Button? = null
        var mIcon //广告的Icon
                : ImageView? = null
        var mDislike //dislike按钮
                : ImageView? = null
        /**
         * Passed to registerViewForInteraction so the mediation layer knows which layout ids hold
         * the title, media, icon and button.
         */
        var viewBinder: MediationViewBinder? = null

        //app下载合规信息
        var appInfoLayout: LinearLayout? = null
        /**
         * These stay null when the layout lacks the id, and bindData writes to them through ?.
         * calls. permissionsContentView is the exception: bindData dereferences it with !!, so the
         * layout must contain that view whenever compliance info is present.
         */
        var appNameView: TextView? = null
        var authorNameView: TextView? = null
        var packageSizeView: TextView? = null
        var permissionsUrlView: TextView? = null
        var permissionsContentView: TextView? = null
        var privacyAgreementView: TextView? = null
        var versionNameView: TextView? = null
    }


    /**
     * 小图广告的视图
     */
    class SmallAdViewHolder : AdViewHolder() {
        var mSmallImage //小图View
                : ImageView? = null
    }

    /**
     * 大图广告的视图
     */
    class LargeAdViewHolder : AdViewHolder() {
        var mLargeImage //大图View
                : ImageView? = null
    }

    /**
     * 组图广告的视图
     */
    class GroupAdViewHolder : AdViewHolder() {
        /**
         * A group ad adds all three images to the clickable list in bindData.
         */
        var mGroupImage1: ImageView? = null
        var mGroupImage2: ImageView? = null
        var mGroupImage3: ImageView? = null
    }

    /**
     * 视频广告的视图
     */
    class VideoAdViewHolder : AdViewHolder() {
        /**
         * Container that playAdVideo adds its VideoView to. It is also the view behind the media
         * id that the binder registers.
         */
        var videoView: FrameLayout? = null
    }

    /**
     * No code in this class creates this holder, but bindData still recognises it when it picks
     * the clickable image.
     */
    class VerticalAdViewHolder : AdViewHolder() {
        var mVerticalImage //竖图View
                : ImageView? = null
    }

    /**
     * Fills an inflated ad view from mTTFeedAd and registers it with the SDK, and does nothing
     * when mTTFeedAd is null. The steps run in this order: dislike, compliance block, interaction
     * registration, then title, description, source, icon and button.
     */
    private fun bindData(
        adView: View,
        adViewHolder: AdViewHolder
    ) {
        if (mTTFeedAd != null) {
            //设置dislike弹窗
            bindDislike(mTTFeedAd!!, adViewHolder)

            //app下载合规信息
            if (mTTFeedAd!!.complianceInfo == null) {
                adViewHolder.appInfoLayout?.visibility = View.GONE
            } else {
                adViewHolder.appInfoLayout?.visibility = View.VISIBLE
                val complianceInfo = mTTFeedAd!!.complianceInfo
                adViewHolder.appNameView?.text = "应用名称：" + complianceInfo.appName
                adViewHolder.authorNameView?.text = "开发者：" + complianceInfo.developerName
                // Package size and permission URL get fixed text saying they are unsupported; they
                // are not read from the compliance info.
                adViewHolder.packageSizeView?.text = "包大小：不支持"
                adViewHolder.permissionsUrlView?.text = "权限url:不支持"
                adViewHolder.privacyAgreementView?.text = "隐私url：" + complianceInfo.privacyUrl
                adViewHolder.versionNameView?.text = "版本号：" + complianceInfo.appVersion
                //权限内容按 "名称 : 说明 " 拼接
                val permissionsMap = complianceInfo.permissionsMap
                // Each permission is written as "name : description " with a trailing space. For
                // example, the map {A=x, B=y} gives "A : x B : y " in key iteration order, and a
                // null map gives an empty string.
                val permissionsContent = if (permissionsMap == null) {
                    ""
                } else {
                    val stringBuffer = StringBuffer()
                    for (key in permissionsMap.keys) {
                        stringBuffer.append(key + " : " + permissionsMap[key] + " ")
                    }
                    stringBuffer.toString()
                }
                adViewHolder.permissionsContentView!!.text = "权限内容:" + permissionsContent
            }

            //可以被点击的view
            val clickViewList = ArrayList<View?>()
            // The whole item view, the text views, the icon and the type-specific image are all
            // clickable. Null entries from missing views are added as well. A plain AdViewHolder
            // matches no branch and adds no image.
            clickViewList.add(adView)
            clickViewList.add(adViewHolder.mSource)
            clickViewList.add(adViewHolder.mTitle)
            clickViewList.add(adViewHolder.mDescription)
            clickViewList.add(adViewHolder.mIcon)
            when (adViewHolder) {
                is LargeAdViewHolder -> clickViewList.add(adViewHolder.mLargeImage)
                is SmallAdViewHolder -> clickViewList.add(adViewHolder.mSmallImage)
                is VerticalAdViewHolder -> clickViewList.add(adViewHolder.mVerticalImage)
                is VideoAdViewHolder -> clickViewList.add(adViewHolder.videoView)
                is GroupAdViewHolder -> {
                    clickViewList.add(adViewHolder.mGroupImage1)
                    clickViewList.add(adViewHolder.mGroupImage2)
                    clickViewList.add(adViewHolder.mGroupImage3)
                }
            }

            //触发创意广告的view（点击下载或拨打电话）
            val creativeViewList = ArrayList<View?>()
            // Only the call-to-action button goes into the creative list, separate from the
            // ordinary click list.
            creativeViewList.add(adViewHolder.mCreativeButton)

            //记录曝光事件
            mTTFeedAd!!.registerViewForInteraction(
                context, adView as ViewGroup, clickViewList, creativeViewList, null, object :
                    TTNativeAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                        Log.i(TAG, "onAdClicked")
                        if (ad != null && ad.mediationManager != null) {
                            // A click passes 3 and 1 to reportEcpm, while a show passes 3 and 0.
                            // Both skip the report when the mediation manager is absent.
                            AdUtils.reportEcpm(view, ad.mediationManager.showEcpm, 3, 1)
                        }
                    }

                    override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                        Log.i(TAG, "onAdCreativeClick")
                    }

                    override fun onAdShow(ad: TTNativeAd?) {
                        Log.i(TAG, "onAdShow")
                        if (ad != null && ad.mediationManager != null) {
                            // The exposure report is tied to the flContent container, not to a
                            // clicked view.
                            AdUtils.reportEcpm(
                                flContent,
                                ad.mediationManager.showEcpm,
                                3,
                                0
                            )
                        }
                        // Each exposure preloads more ads, calls the listener's show(), and for
                        // loadType 1 adds the countdown overlay to flContent.
                        AdUtils.preloadAds(context, 3)
                        if (adListener != null) {
                            adListener!!.show()
                        }
                        if (loadType == 1) {
                            addTimeSkip(this@FeedAdUtils)
                        }
                    }
                }, adViewHolder.viewBinder
            )

            //设置标题
            if (adViewHolder.mTitle != null) {
                adViewHolder.mTitle!!.text = mTTFeedAd!!.title
            }

            //设置描述
            if (adViewHolder.mDescription != null) {
                adViewHolder.mDescription!!.text = mTTFeedAd!!.description
            }

            //设置来源
            if (adViewHolder.mSource != null) {
                // A null or empty source falls back to the fixed source label.
                adViewHolder.mSource!!.text =
                    if (TextUtils.isEmpty(mTTFeedAd!!.source)) "广告来源" else mTTFeedAd!!.source
            }

            //获取广告的Icon
            val icon = mTTFeedAd!!.icon
            if (icon != null) {
                AdUtils.loadImage(context, icon.imageUrl, adViewHolder.mIcon)
            }

            //按交互类型设置点击按钮的文本
            val videBtn = adViewHolder.mCreativeButton
            // Types 2, 3 and 4 show the SDK button text, each with its own fallback when that text
            // is null. An empty string is shown as it is. Type 5 always shows the fixed call
            // label, and any other type hides the button.
            when (mTTFeedAd!!.interactionType) {
                2, 3 -> {
                    videBtn?.visibility = View.VISIBLE
                    videBtn?.text = mTTFeedAd!!.buttonText ?: "查看详情"
                }

                4 -> {
                    videBtn?.visibility = View.VISIBLE
                    videBtn?.text = mTTFeedAd!!.buttonText ?: "立即下载"
                }

                5 -> {
                    videBtn?.visibility = View.VISIBLE
                    videBtn?.text = "立即拨打"
                }

                else -> {
                    videBtn?.visibility = View.GONE
                    Log.i(TAG, "交互类型异常")
                }
            }
        }
    }

    /**
     * 视频回调
     */
    private fun bindVideoAdListener() {
        // Each video event is only logged; nothing here changes state or calls adListener.
        mTTFeedAd?.setVideoAdListener(object : TTFeedAd.VideoAdListener {
            override fun onVideoLoad(ad: TTFeedAd?) {
                Log.i(TAG, "onVideoLoad")
            }

            override fun onVideoError(errorCode: Int, extraCode: Int) {
                Log.i(TAG, "onVideoError")
            }

            override fun onVideoAdStartPlay(ad: TTFeedAd?) {
                Log.i(TAG, "onVideoAdStartPlay")
            }

            override fun onVideoAdPaused(ad: TTFeedAd?) {
                Log.i(TAG, "onVideoAdPaused")
            }

            override fun onVideoAdContinuePlay(ad: TTFeedAd?) {
                Log.i(TAG, "onVideoAdContinuePlay")
            }

            override fun onProgressUpdate(current: Long, duration: Long) {
                Log.i(TAG, "onProgressUpdate")
            }

            override fun onVideoAdComplete(ad: TTFeedAd?) {
                Log.i(TAG, "onVideoAdComplete")
            }
        })
    }

    /**
     * 设置dislike弹窗
     */
    private fun bindDislike(ad: TTFeedAd, adViewHolder: AdViewHolder) {
        // Shows the dislike icon only when the mediation manager reports a dislike option, and
        // hides it otherwise. The dialog is created once here and reused on every click.
        val mediationManager = ad.mediationManager
        if (mediationManager != null && mediationManager.hasDislike()) {
            val ttAdDislike: TTAdDislike = ad.getDislikeDialog(context)
            adViewHolder.mDislike?.visibility = View.VISIBLE
            adViewHolder.mDislike?.setOnClickListener(View.OnClickListener {
                ttAdDislike.showDislikeDialog()
                // The interaction callback is set again on every click, right after the dialog is
                // shown.
                ttAdDislike.setDislikeInteractionCallback(object :
                    TTAdDislike.DislikeInteractionCallback {
                    override fun onSelected(
                        position: Int,
                        value: String?,
                        enforce: Boolean
                    ) {
                        // Picking a reason calls removeAdView, which clears the container and
                        // reports success() to adListener.
                        Log.i(TAG, "点击 $value")
                        //用户选择不喜欢原因后，移除广告展示
                        removeAdView(this@FeedAdUtils)
                    }

                    override fun onCancel() {
                        Log.i(TAG, "dislike 点击了取消")
                    }

                    override fun onShow() {
                        Log.i(TAG, "dislike 点击show")
                    }
                })
            })
        } else {
            adViewHolder.mDislike?.visibility = View.GONE
        }
    }

    /**
     * Each call adds a new VideoView to the given container and starts it. The reporter is
     * captured first so that error, finish and start reports all refer to the same ad. When
     * mTTFeedAd is null, playback still happens but nothing is reported.
     */
    fun playAdVideo(flContent: ViewGroup, videoUrl: String?) {
        mVideoView = VideoView(context)
        flContent.addView(mVideoView)
        customVideoReporter = if (mTTFeedAd == null) null else mTTFeedAd!!.customVideo
        if (mVideoView != null) {
            mVideoView!!.setVideoURI(Uri.parse(videoUrl))
        }
        if (mVideoView != null) {
            mVideoView!!.setOnErrorListener { mp, what, extra ->
                if (customVideoReporter != null) {
                    customVideoReporter!!.reportVideoError(
                        mVideoView!!.currentPosition.toLong(),
                        what,
                        extra
                    )
                }
                // Returning false leaves the error unhandled, so VideoView's own error handling
                // still runs after the report.
                false
            }
        }
        if (mVideoView != null) {
            mVideoView!!.setOnCompletionListener { mp ->
                if (customVideoReporter != null) {
                    customVideoReporter!!.reportVideoFinish()
                }
            }
        }
        if (mVideoView != null) {
            mVideoView!!.start()
        }
        if (customVideoReporter != null) {
            customVideoReporter!!.reportVideoStart()
        }
    }

    /**
     * 创建视频广告的视图
     */
    fun getVideoView(parent: ViewGroup?): View? {
        // Builds the video item view. It inflates the layout, looks up the views, registers the
        // binder, starts the custom video if there is a URL, attaches listeners and then calls
        // bindData. It returns null only when inflation fails; an exception during binding is
        // printed and the partly bound view is still returned.
        val adViewHolder = VideoAdViewHolder()
        val resId = R.layout.adlib_mediation_listitem_ad_large_video
        val convertView: View
        convertView = try {
            val layoutInflater = LayoutInflater.from(context)
            layoutInflater.inflate(resId, parent, false)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        //get views
        try {
            // These are hard casts, so a missing id throws here. The catch below turns that into a
            // returned but unbound view.
            adViewHolder.mTitle = convertView.findViewById<View>(R.id.tv_listitem_ad_title) as TextView
            adViewHolder.mDescription =
                convertView.findViewById<View>(R.id.tv_listitem_ad_desc) as TextView
            adViewHolder.mSource =
                convertView.findViewById<View>(R.id.tv_listitem_ad_source) as TextView
            adViewHolder.videoView =
                convertView.findViewById<View>(R.id.iv_listitem_video) as FrameLayout
            adViewHolder.mIcon =
                convertView.findViewById<View>(R.id.iv_listitem_icon) as ImageView
            adViewHolder.mDislike =
                convertView.findViewById<View>(R.id.iv_listitem_dislike) as ImageView
            adViewHolder.mCreativeButton =
                convertView.findViewById<View>(R.id.btn_listitem_creative) as Button

            val mAdLogo = convertView.findViewById<View>(R.id.tt_ad_logo) as RelativeLayout?
            adViewHolder.appInfoLayout = convertView.findViewById(R.id.app_info)
            adViewHolder.appNameView = convertView.findViewById(R.id.app_name)
            adViewHolder.authorNameView = convertView.findViewById(R.id.author_name)
            adViewHolder.packageSizeView = convertView.findViewById(R.id.package_size)
            adViewHolder.permissionsUrlView = convertView.findViewById(R.id.permissions_url)
            adViewHolder.permissionsContentView = convertView.findViewById(R.id.permissions_content)
            adViewHolder.privacyAgreementView = convertView.findViewById(R.id.privacy_agreement)
            adViewHolder.versionNameView = convertView.findViewById(R.id.version_name)
            //注册bindview
            val viewBinder = MediationViewBinder.Builder(resId)
                .titleId(R.id.tv_listitem_ad_title) //标题
                .sourceId(R.id.tv_listitem_ad_source) //来源
                .descriptionTextId(R.id.tv_listitem_ad_desc) //descriptionText
                .mediaViewIdId(R.id.iv_listitem_video) //主视频的容器
                .callToActionId(R.id.btn_listitem_creative) //行动按钮
                .logoLayoutId(R.id.tt_ad_logo) //可放置logo的layout
                .iconImageId(R.id.iv_listitem_icon) //广告icon
                .build()
            // The binder repeats the ids looked up above, so the mediation layer renders into the
            // same views the holder refers to.
            adViewHolder.viewBinder = viewBinder
            val video = if (mTTFeedAd == null) null else mTTFeedAd!!.customVideo
            val url = video?.videoUrl
            // Playback starts only when the ad has a custom video with a non-empty URL; a null ad
            // or a null or empty URL skips it.
            if (!TextUtils.isEmpty(url)) {
                playAdVideo(adViewHolder.videoView!!, url)
            }
            // The video and download listeners are attached before bindData registers the view,
            // and the download listener only logs.
            bindVideoAdListener()
            mTTFeedAd?.setDownloadListener(object : TTAppDownloadListener {
                override fun onIdle() {
                    Log.i(TAG, "setDownloadListener")
                }

                override fun onDownloadActive(
                    totalBytes: Long,
                    currBytes: Long,
                    fileName: String?,
                    appName: String?
                ) {
                    Log.i(TAG, "onDownloadActive")
                }

                override fun onDownloadPaused(
                    totalBytes: Long,
                    currBytes: Long,
                    fileName: String?,
                    appName: String?
                ) {
                    Log.i(TAG, "onDownloadPaused")
                }

                override fun onDownloadFailed(
                    totalBytes: Long,
                    currBytes: Long,
                    fileName: String?,
                    appName: String?
                ) {
                    Log.i(TAG, "onDownloadFailed")
                }

                override fun onDownloadFinished(
                    totalBytes: Long,
                    fileName: String?,
                    appName: String?
                ) {
                    Log.i(TAG, "onDownloadFinished")
                }

                override fun onInstalled(fileName: String?, appName: String?) {
                    Log.i(TAG, "onInstalled")
                }
            })
            // Must run after viewBinder is set, because bindData passes it to
            // registerViewForInteraction.
            bindData(convertView, adViewHolder)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return convertView
    }

    companion object {
        /**
         * 销毁View
         */
        @JvmStatic
        fun removeAdView(adUtils: FeedAdUtils) {
            // Clears the instance's container and then calls success() on its listener. The
            // dislike path ends the ad for the caller this way.
            if (adUtils.flContent != null) {
                adUtils.flContent?.removeAllViews()
            }
            if (adUtils.adListener != null) {
                adUtils.adListener!!.success()
            }
        }

        fun addTimeSkip(adUtils: FeedAdUtils) {
            // The skip layout is inflated without a parent and its count starts at "5". It is
            // added on top of the ad in flContent.
            val view = LayoutInflater.from(adUtils.context)
                .inflate(R.layout.adlib_layout_skip_for_feed_in_splash, null)
            val bgView = view.findViewById<ImageView>(R.id.bgView)
            val tv_count = view.findViewById<TextView>(R.id.tv_count)
            tv_count.setText("5")
            adUtils.flContent.addView(view)
            val countText = Ref.ObjectRef<TextView>()
            countText.element = tv_count
            // The timer gets the count TextView wrapped in a Ref.ObjectRef, the instance, and 1000
            // * 5 = 5000 ms.
            val skipCountdown = TimeSkipTimer(countText, adUtils, 1000 * 5.toLong())
            skipCountdown.start()
        }
    }


}

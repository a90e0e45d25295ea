/*
 * Connects the tracking service, the AdConfig singleton and the ad SDK, so init has to run first:
 * its tracking callback fills AdConfig and starts the SDK. Until AdConfig enables that kind of ad
 * and TTAdSdk reports ready, loadVideo and loadInterstitial fail at once with error -1. loadConfig
 * stores the user as JSON under userInfo in the adlib settings, where AdUtils.loadUserInfo reads
 * it back. Reward ads travel in an AdSlotHolder that onAdLoaded shows, interstitials go through
 * FullScreenLoadListener, and splash and banner ads go through FeedAdUtils into the given
 * container.
 */
package app.account.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.calsalix.lib_trackz.bean.AdBean;
import com.calsalix.lib_trackz.bean.UserBean;
import com.google.gson.Gson;
import com.hhjz.adlib.base.BaseAdApp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import HfS3h7lZ2IE5klPxKPAk.zhfDBw4PEMI15rJdGeZA.v7sLctyR3OWlglz6g4rO.HeTxPWQtp5HCRC16vKM7.ResultCallback;
import app.account.callback.adutils.FeedAdUtils;
import app.account.callback.ads.AdSdkInitializer;
import app.account.callback.ads.AdSlotHolder;
import app.account.callback.ads.AdUtils;
import app.account.callback.ads.FullScreenLoadListener;
import app.ads.topon.AdConfig;
import app.core.callback.AdLoadHelper.callback.AdCallback;
import app.core.callback.AdLoadHelper.callback.StringCallback;
import app.core.callback.AdLoadHelper.callback.SwitchListCallback;
import sdk.lib.trackz.TrackManager;

/**
 * The adlib's account and ad core: starts tracking and ads, loads the signed-in user, and loads
 * and shows each kind of ad.
 */
public class AccountManager {
    /**
     * LogoutCallback sets this to null on sign-out, and nothing in this class assigns it.
     */
    public IWXAPI wxApi;

    /**
     * Starts tracking with the channel; when it ends, hands the switches and the allocated ad ids
     * to AdConfig, starts the ad SDK if ads are on, then tells the switch callback.
     */
    public void init(Application app, String channel, String oaid, String chapterId, String bookId,
                     SwitchListCallback switchListCallback, AdCallback adCallback) {
        TrackManager track = TrackManager.getInstance();
        // Everything below runs inside the tracking callback, so the switches and ad ids reach
        // AdConfig only after init has answered.
        track.init(app, channel, success -> {
            boolean adsOn = track.isAllEnable();
            // Stored in the adlib settings so that AdUtils.isAdEnabled returns the last known
            // switch value.
            AdUtils.put(app, "adSwitch", adsOn);
            AdBean ids = track.getAdAllocation();
            AdConfig config = AdConfig.getInstance().setApplication(app).setAllAdEnabled(adsOn);
            // With no allocation the ids in AdConfig stay as they were, and only the all-ads flag
            // changes.
            if (ids != null) {
                config.setSplashId(ids.splashId);
                config.setInterstitialIds(ids.interstitialId);
                config.setNativeIds(ids.nativeId);
                config.setRewardIds(ids.rewardId);
            }
            // The SDK starts only when ads are on; otherwise TTAdSdk.isSdkReady stays false and
            // the reward and interstitial loaders fail early.
            if (adsOn) {
                AdSdkInitializer.initAdSdk(app, BaseAdApp.instance.getAdAppId(), adCallback);
            }
            if (switchListCallback != null) {
                // success is passed twice: once as it is, and once as a status code where true
                // gives 200 and false gives 500.
                switchListCallback.onSwitchesLoaded(track.getSwitchList(), false, success, success ? 200 : 500);
            }
        });
    }

    /** Loads the signed-in user from the tracking server and keeps it. */
    public void loadConfig(Context context, StringCallback callback) {
        // On success the Gson text replaces any earlier userInfo; on error the stored user stays
        // as it was and only the message is passed on.
        TrackManager.getInstance().getInfo(new ResultCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                AdUtils.put(context, "userInfo", new Gson().toJson(user));
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onResult(message);
                }
            }
        });
    }

    public String getString(SharedPreferences settings, String key) {
        // Gives an empty string rather than null when the key is missing.
        return settings.getString(key, "");
    }

    private static AdSlot slot(String codeId) {
        // Every request from this class asks the SDK for a single ad.
        return new AdSlot.Builder().setCodeId(codeId).setAdCount(1).build();
    }

    /** A reward video from the slot vid; sid names the place asking. */
    public void loadVideo(Context context, String sid, String vid, AdCallback callback) {
        AdSlotHolder holder = new AdSlotHolder(context, callback);
        // This check comes before the toast, so a disabled reward ad or an unready SDK shows no
        // loading hint.
        if (!AdConfig.getInstance().isRewardEnabled() || !TTAdSdk.isSdkReady()) {
            callback.error(-1, "reward video is off");
            return;
        }
        // The toast is kept on the holder so that AdSlotHolder.closeAd can cancel it if loading
        // fails.
        holder.toast = Toast.makeText(context, "视频加载中…", Toast.LENGTH_SHORT);
        holder.toast.show();
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(slot(vid),
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The hint is cancelled before the caller receives the SDK's error code
                        // and message.
                        AdSlotHolder.closeAd(holder);
                        callback.error(code, message);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // With rewardAd set and fullScreenAd left null, onAdLoaded takes its
                        // reward branch and shows the video.
                        holder.rewardAd = ad;
                        AdSlotHolder.onAdLoaded(holder);
                    }

                    @Override
                    public void onRewardVideoCached() {
                    }
                });
    }

    /** An interstitial from the slot pid, or the configured one when none is asked; sid names the place asking. */
    public void loadInterstitial(Context context, String sid, String pid, AdCallback callback) {
        if (!AdConfig.getInstance().isInterstitialEnabled() || !TTAdSdk.isSdkReady()) {
            callback.error(-1, "interstitial is off");
            return;
        }
        AdSlotHolder holder = new AdSlotHolder(context, callback);
        // An empty or null pid falls back to the first configured interstitial id; for example,
        // pid "" with interstitialIds [a, b] loads a.
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(
                slot(TextUtils.isEmpty(pid) ? AdConfig.getInstance().interstitialIds.get(0) : pid), new FullScreenLoadListener(holder));
    }

    /** A splash ad in the container, with its 5-second skip. */
    public void showSplash(Context context, FrameLayout container, String sid, String pid, AdCallback callback) {
        // This uses the same fallback: an empty pid takes AdConfig's splashId. FeedAdUtils gets 1
        // here and 0 in showBanner, and context must be an Activity or the cast throws
        // ClassCastException.
        String id = TextUtils.isEmpty(pid) ? AdConfig.getInstance().splashId : pid;
        new FeedAdUtils((Activity) context, callback).load(container, id, 1);
    }

    public void showBanner(Context context, FrameLayout container, String sid, String pid, int width, int height, AdCallback callback) {
        // Unlike showSplash, pid is used as given, with no fallback id.
        new FeedAdUtils((Activity) context, callback).load(container, pid, 0);
    }
}

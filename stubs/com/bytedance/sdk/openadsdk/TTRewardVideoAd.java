package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdManager;

/**
 * Part of the stand-in for the ByteDance (Pangle/GroMore) ad SDK, com.bytedance.sdk.openadsdk: an ad
 * service is not rebuilt here. Its "ads" are plain views, and it reports load, show, click, close
 * and reward through the listeners the app hands it.
 */
public class TTRewardVideoAd {
    /** How long the "video" plays before the reward arrives. */
    public static final long VIDEO_MILLIS = 3000L;
    private final String codeId;
    private final MediationAdManager manager;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
        this.manager = new MediationAdManager(codeId, false);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean success, int type, Bundle extra);

        void onSkippedVideo();

        void onRewardVerify(boolean verify, int amount, String name, int code, String message);
    }

    public MediationAdManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The reward arrives when the video has played to its end; closing before skips it. */
    public void showRewardVideoAd(Activity activity) {
        View ad = TTAdNative.adView(activity, codeId, "激励视频");
        ad.setOnClickListener(v -> listener.onAdVideoBarClick());
        Runnable finished = () -> {
            listener.onVideoComplete();
            listener.onRewardArrived(true, 0, new Bundle());
        };
        StandInDialog.show(activity, ad, () -> {
            TTAdNative.MAIN.removeCallbacks(finished);
            listener.onAdClose();
        });
        listener.onAdShow();
        TTAdNative.MAIN.postDelayed(finished, VIDEO_MILLIS);
    }
}

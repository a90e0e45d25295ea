package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in for the ByteDance (Pangle/GroMore) ad SDK, com.bytedance.sdk.openadsdk: an ad
 * service is not rebuilt here. Its "ads" are plain views, and it reports load, show, click, close
 * and reward through the listeners the app hands it.
 */
public class TTAdNative {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /** The "ad": a plain view that says what it is, tagged "ad". */
    static View adView(Context context, String codeId, String kind) {
        TextView view = new TextView(context);
        view.setText("广告 · " + kind + " · " + codeId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF37474F);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(240);
        view.setTag("ad");
        return view;
    }

    /** No code id, no fill; otherwise the ad arrives on the main thread. */
    private boolean noFill(AdSlot slot, Runnable onError) {
        if (!TTAdSdk.isSdkReady() || TextUtils.isEmpty(slot.getCodeId())) {
            MAIN.post(onError);
            return true;
        }
        return false;
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (!noFill(slot, () -> listener.onError(20001, "no fill"))) {
            MAIN.post(() -> listener.onFeedAdLoad(Collections.singletonList(new StandInFeedAd(context, slot.getCodeId()))));
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (!noFill(slot, () -> listener.onError(20001, "no fill"))) {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
            MAIN.post(() -> {
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!noFill(slot, () -> listener.onError(20001, "no fill"))) {
            MAIN.post(() -> {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.getCodeId()));
                listener.onRewardVideoCached();
            });
        }
    }
}

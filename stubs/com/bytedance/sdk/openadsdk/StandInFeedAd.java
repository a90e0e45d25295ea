package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdManager;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the ByteDance (Pangle/GroMore) ad SDK, com.bytedance.sdk.openadsdk: an ad
 * service is not rebuilt here. Its "ads" are plain views, and it reports load, show, click, close
 * and reward through the listeners the app hands it.
 */
final class StandInFeedAd implements TTFeedAd {
    private final String codeId;
    private final View view;
    private final MediationAdManager manager;
    private MediationExpressRenderListener expressListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    StandInFeedAd(Context context, String codeId) {
        this.codeId = codeId;
        this.view = TTAdNative.adView(context, codeId, "信息流");
        this.manager = new MediationAdManager(codeId, true);
    }

    /** Shown once it is in a window: now if it is, else when it is attached. */
    private void onShown(Runnable show) {
        if (view.isAttachedToWindow()) {
            TTAdNative.MAIN.post(show);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                show.run();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getAdView() {
        return view;
    }

    public MediationAdManager getMediationManager() {
        return manager;
    }

    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "stand-in ad " + codeId;
    }

    public String getSource() {
        return "stand-in";
    }

    public TTImage getIcon() {
        return null;
    }

    public int getInteractionType() {
        return 2;
    }

    public String getButtonText() {
        return null;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> directDownloadViews, AdInteractionListener listener, MediationViewBinder binder) {
        for (View click : clickViews) {
            if (click != null) {
                click.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        onShown(() -> listener.onAdShow(this));
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        expressListener = listener;
    }

    /** Renders at once; the show and clicks follow the view. */
    public void render() {
        view.setOnClickListener(v -> expressListener.onAdClick());
        onShown(expressListener::onAdShow);
        TTAdNative.MAIN.post(() -> expressListener.onRenderSuccess(view, -1, -2, true));
    }

    /** A long press is the dislike. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
        view.setOnLongClickListener(v -> {
            dislikeCallback.onSelected(0, "不感兴趣", false);
            return true;
        });
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike() {
            private DislikeInteractionCallback callback;

            public void showDislikeDialog() {
                if (callback != null) {
                    callback.onSelected(0, "不感兴趣", false);
                }
            }

            public void setDislikeInteractionCallback(DislikeInteractionCallback dislike) {
                callback = dislike;
            }
        };
    }

    public void destroy() {
        view.setOnClickListener(null);
    }

    public ComplianceInfo getComplianceInfo() {
        return null;
    }

    public CustomizeVideo getCustomVideo() {
        return null;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.emptyMap();
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}

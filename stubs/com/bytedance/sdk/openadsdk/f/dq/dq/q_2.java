package com.bytedance.sdk.openadsdk.f.dq.dq;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdManager;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.List;

/**
 * Part of the stand-in for the ByteDance ad SDK: a native ad known only through its bridge, which
 * answers what it is asked with the bridge's values.
 */
public class q_2 implements TTNativeAd {
    public final Bridge bridge;

    public q_2(Bridge bridge) {
        this.bridge = bridge;
    }

    public View getAdView() {
        return bridge == null ? null : bridge.values().objectValue(0, View.class);
    }

    public MediationAdManager getMediationManager() {
        return null;
    }

    public String getTitle() {
        return bridge == null ? null : bridge.values().objectValue(1, String.class);
    }

    public String getDescription() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public TTImage getIcon() {
        return null;
    }

    public int getInteractionType() {
        return 0;
    }

    public String getButtonText() {
        return null;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> directDownloadViews, AdInteractionListener listener, MediationViewBinder binder) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return null;
    }

    public void destroy() {
    }
}

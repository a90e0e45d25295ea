package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Part of the stand-in for the ByteDance (Pangle/GroMore) ad SDK, com.bytedance.sdk.openadsdk: an ad
 * service is not rebuilt here. Its "ads" are plain views, and it reports load, show, click, close
 * and reward through the listeners the app hands it.
 */
public class MediationAdManager {
    private final MediationAdEcpmInfo ecpm;
    private final boolean express;

    public MediationAdManager(String codeId, boolean express) {
        this.ecpm = new MediationAdEcpmInfo(codeId);
        this.express = express;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public boolean isExpress() {
        return express;
    }

    public boolean hasDislike() {
        return true;
    }
}

package com.bytedance.sdk.openadsdk;

import java.util.Map;

/**
 * Part of the stand-in for the ByteDance (Pangle/GroMore) ad SDK, com.bytedance.sdk.openadsdk: an ad
 * service is not rebuilt here. Its "ads" are plain views, and it reports load, show, click, close
 * and reward through the listeners the app hands it.
 */
public interface ComplianceInfo {
    String getAppName();

    String getDeveloperName();

    String getPrivacyUrl();

    String getAppVersion();

    Map<String, String> getPermissionsMap();
}

package com.sntech.ads;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the SN ad SDK (com.sntech.ads): an ad service is not rebuilt here. It keeps its
 * configuration and writes what it is told to the log under the tag "SNAdSdk".
 */
public final class SNAdSdk {
    private static final String TAG = "SNAdSdk";
    private static final AdManager adManager = new AdManager();
    private static SNAdConfig config;
    private static boolean privacyAgreed;

    private SNAdSdk() {
    }

    public static void updatePrivacyAgreed(Application application, boolean agreed) {
        privacyAgreed = agreed;
    }

    public static void onApplicationAttachBaseContext(Application application, SNAdConfig adConfig) {
        config = adConfig;
        Log.i(TAG, "config appId=" + adConfig.getAppId() + " channel=" + adConfig.getChannel());
    }

    public static void onApplicationCreate(Application application) {
        Log.i(TAG, "created, privacy agreed: " + privacyAgreed);
    }

    public static void onApplicationLowMemory(Application application) {
        Log.i(TAG, "low memory");
    }

    public static AdManager getAdManager() {
        return adManager;
    }

    public static final class AdManager {
        public void requestPermissionsIfNeed(Activity activity) {
            Log.i(TAG, "permissions needed: none");
        }

        public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] results) {
        }

        public void reportShow(View view, String adId, String showId, String source, String ecpm) {
            Log.i(TAG, "show " + adId + " " + showId + " " + source + " " + ecpm + " app " + (config == null ? null : config.getAppId()));
        }

        public void reportClick(String adId, String showId, String source) {
            Log.i(TAG, "click " + adId + " " + showId + " " + source);
        }
    }
}

package com.hhjz.adlib.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.calsalix.lib_trackz.bean.SwitchBean;

import java.util.ArrayList;
import java.util.List;

import analysis.EventUtils;
import app.account.callback.ads.AdUtils;
import app.common.lib.util.ForegroundMonitor;
import app.core.callback.AdSdk;
import app.core.config.PrivacyDialog;

/**
 * The adlib's application: it holds the app's settings that its subclass gives, watches which
 * activity is in front, and once the user has agreed to the privacy terms starts analytics, the
 * tracking server and the ads.
 */
public abstract class BaseAdApp extends Application {
    public static BaseAdApp instance;
    public static Config config;
    private boolean sdksStarted;
    private boolean trackReady;
    private final List<Runnable> whenTrackReady = new ArrayList<>();

    /** What the ad code reads of the app. */
    public static final class Config {
        private final boolean debug;
        private final String channel;
        private final String defaultChannel;
        /** The package whose full-screen ad is on screen, or null. */
        public String currentPackage;

        Config(boolean debug, String channel, String defaultChannel) {
            this.debug = debug;
            this.channel = channel;
            this.defaultChannel = defaultChannel;
        }

        public boolean isDebug() {
            return debug;
        }

        public String getChannel() {
            return channel;
        }

        public String getDefaultChannel() {
            return defaultChannel;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        config = new Config(isDebugMode(), getStoreChannel(), getAdChannel());
        registerActivityLifecycleCallbacks(new ForegroundMonitor());
        if (AdUtils.isAgreed(this)) {
            // After the subclass's own onCreate, which sets up what the SDKs use.
            new Handler(Looper.getMainLooper()).post(this::startSdks);
        }
    }

    /** Starts analytics, tracking and ads once; only after the privacy terms were agreed. */
    public void startSdks() {
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;
        EventUtils.init(this, getStatisticsKey(), getAdChannel());
        AdSdk.initAds(this, getAdChannel(), "", "", "", this::onSwitchesLoaded, null);
    }

    private void onSwitchesLoaded(List<SwitchBean> switches, boolean fromDb, boolean apiSuccess, int httpCode) {
        trackReady = true;
        for (Runnable action : new ArrayList<>(whenTrackReady)) {
            action.run();
        }
        whenTrackReady.clear();
    }

    /** Runs the action once tracking's start has ended, well or not: now if it has. */
    public void whenTrackReady(Runnable action) {
        if (trackReady) {
            action.run();
        } else {
            whenTrackReady.add(action);
        }
    }

    /** Whether the one-key login page makes the user tick the privacy box. */
    public boolean isPrivacyCheckRequired() {
        return true;
    }

    public abstract String getAdAppId();

    public abstract String getAdChannel();

    public abstract String getStoreChannel();

    public abstract String getManufacturer();

    public abstract PrivacyDialog.DialogTheme getPrivacyDialogTheme();

    public abstract String getPrivacyPolicyUrl();

    public abstract String getUserAgreementUrl();

    public abstract String getMainActivityName();

    public abstract int getLaunchType();

    public abstract boolean isDebugMode();

    public abstract boolean isReviewMode();

    public abstract Class getSplashActivityClass();

    public abstract String[] getRequiredPermissions();

    public abstract String getAdAppKey();

    public abstract String getStatisticsKey();

    public abstract String getAppTypeId();

    public abstract String getAppPackageName();

    public abstract String getAppName();

    public abstract String getPushKey();
}

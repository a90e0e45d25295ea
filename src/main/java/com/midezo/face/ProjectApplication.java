/*
 * Application subclass that feeds fixed configuration values to the ad base class through
 * overridden getters and sets up the shared libraries when the process starts. onCreate runs the
 * superclass setup first, stores the instance in a static field, then calls initSdks. initSdks
 * sets the device manufacturer, starts the module launcher, MMKV, the SDK helper and Aria, gives
 * WebView its own data directory in non-main processes, and fills AppConfig's agreement URLs last.
 * The URL getters read AppConfig at call time, so they return the built URLs only after
 * initAgreementUrls has run.
 */
package com.midezo.face;

import app.util.android.helper.SdkInit;
import app.util.AppConfig;
import app.core.config.PrivacyDialog;
import app.core.ModuleLauncher;
import com.app.common.utils.DeviceInfo;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.arialyy.aria.core.Aria;
import com.hhjz.adlib.base.BaseAdApp;
import com.sntech.ads.SNAdSdk;
import com.tencent.mmkv.MMKV;

public class ProjectApplication extends BaseAdApp {
    private static final String TAG = "ProjectApplication::";

    public static ProjectApplication instance;

    @Override
    public String getAdAppId() {
        return "";
    }

    @Override
    public String getAdChannel() {
        return "huawei";
    }

    @Override
    public String getStoreChannel() {
        return "huawei";
    }

    @Override
    public String getManufacturer() {
        // This getter also writes the shared DeviceInfo.manufacturer field. initSdks sets the same
        // value itself, so it does not depend on this getter being called.
        DeviceInfo.manufacturer = "huawei";
        return DeviceInfo.manufacturer;
    }

    @Override
    public PrivacyDialog.DialogTheme getPrivacyDialogTheme() {
        return PrivacyDialog.DialogTheme.WhiteBgAndBlueBt;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return AppConfig.privacyPolicyUrl;
    }

    @Override
    public String getUserAgreementUrl() {
        return AppConfig.userAgreementUrl;
    }

    @Override
    public String getMainActivityName() {
        // Returns only the simple class name, without its package, so the base class receives the
        // bare activity name.
        return MainActivity.class.getSimpleName();
    }

    @Override
    public int getLaunchType() {
        return 0;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public boolean isReviewMode() {
        return false;
    }

    @Override
    public Class getSplashActivityClass() {
        return HomeSplashActivity.class;
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public String getAdAppKey() {
        return "";
    }

    @Override
    public String getStatisticsKey() {
        return "";
    }

    @Override
    public String getAppTypeId() {
        return "12";
    }

    @Override
    public String getAppPackageName() {
        return getPackageName();
    }

    @Override
    public String getAppName() {
        return getResources().getString(R.string.app_name);
    }

    @Override
    public String getPushKey() {
        return "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate and before initSdks, so getContext returns null to
        // anything that runs during the superclass setup.
        instance = this;
        initSdks();
    }

    private void initSdks() {

        DeviceInfo.manufacturer = "huawei";

        ModuleLauncher.init(this);

        MMKV.initialize(this);

        SdkInit.init(this);

        // Must run before any WebView is created in this process, which is why it sits in
        // Application startup ahead of the later library calls.
        setWebViewDataSuffix();

        Aria.init(this);

        initAgreementUrls();
    }

    /**
     * Builds both agreement URLs from the same four query values: the package name, the localized
     * app name, a fixed theme and a recommended flag of 1. It runs last in initSdks and overwrites
     * whatever AppConfig held before.
     */
    private void initAgreementUrls() {
        String packageName = getPackageName();
        String appName = getString(R.string.app_name);

        String appTheme = "ExampleStudio";
        String recommended = "1";

        AppConfig.userAgreementUrl = String.format("https://agreement.example/new_util/yhxy.html?appPackageName=%s&appName=%s&appTheme=%s&recommended=%s",
                packageName,
                appName,
                appTheme,
                recommended
        );

        AppConfig.privacyPolicyUrl = String.format("https://agreement.example/new_util/ysxy.html?appPackageName=%s&appName=%s&appTheme=%s&recommended=%s",
                packageName,
                appName,
                appTheme,
                recommended
        );
    }

    /**
     * Since Android 9, processes of one app may not share a WebView data directory. The main
     * process, whose name equals the package name, keeps the default directory, and every other
     * process gets its own name as the suffix.
     */
    private void setWebViewDataSuffix() {
        // Android 9.0 及以上版本需要设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 获取当前进程名
            String processName = Application.getProcessName();
            // 如果不是主进程，设置独立的 WebView 数据目录后缀
            if (!TextUtils.equals(getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Returns the instance stored in onCreate, or null if called before onCreate has reached that
     * assignment.
     */
    public static Application getContext() {
        return instance;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the low-memory callback on to the ad SDK after the framework's own handling.
        SNAdSdk.onApplicationLowMemory(this);
    }
}

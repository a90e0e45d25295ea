/*
 * Runs the splash screen on top of BaseSplashCustomActivity. initConfig copies remote switch
 * values into AppConfig. onSplashStart stores the IMEI, Android ID, version name and channel in
 * static fields and then asks OaidHelper for the OAID. Success and error both lead to
 * onOaidFinish, which loads switches through the FaceViewModel created in onCreate. onSwitchFinish
 * then opens MainActivity and closes the splash.
 */
package com.midezo.face;

import app.util.AppConfig;
import app.util.IntParser;
import app.common.lib.util.AppInfo;
import com.tools.base.util.PathUtil;
import app.device.lib.oaid.OaidCallback;
import app.device.lib.oaid.DeviceIds;
import app.device.lib.oaid.OaidHelper;
import app.font.ResourceManager;
import sdk.lib.trackz.TrackManager;
import app.ads.topon.log.LogUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.midezo.face.user.manager.FaceViewModel;
import com.hhjz.adlib.base.BaseSplashCustomActivity;

import kotlin.Unit;

public class HomeSplashActivity extends BaseSplashCustomActivity {
    private static final String TAG = "Splash-Activity";

    public FaceViewModel faceViewModel;
    /** The device's ids, kept for the rest of the app; the OAID is "" until one is known. */
    public static String oaid = "";
    public static String imei;
    public static String androidId;
    public static String versionName;
    public static String channel;

    /** The splash shows again on a return from the background when the splash switch is on. */
    public static boolean needReShowSplash() {
        // TextUtils.equals returns false when the switch value is null, so a missing switch means
        // the splash does not show again.
        return TextUtils.equals(TrackManager.FLAG_ON, TrackManager.getInstance().getSwitchValue(TrackManager.SPLASH_STATUS_KEY));
    }

    private void onOaidFinish() {
        // After an error, or when the callback gave an empty value, the OAID is read from
        // DeviceIds instead; a non-empty value is kept.
        if (HomeSplashActivity.oaid.isEmpty()) HomeSplashActivity.oaid = DeviceIds.getOaid();
        Log.d(TAG, "onOaidFinish: " + HomeSplashActivity.oaid);
        // faceViewModel is set in onCreate. This line runs only from the OAID callback, so loading
        // the switches always waits until the OAID step ends.
        faceViewModel.loadSwitch(this::onSwitchFinish);
    }

    private Unit onSwitchFinish(String result) {
        Log.d(TAG, "getSwitch finish: " + result);
        // The switch result is only logged. MainActivity opens in every case, and finish() removes
        // the splash from the back stack.
        startActivity(new Intent(HomeSplashActivity.this, MainActivity.class));
        finish();
        Log.d(TAG, "goHome: ");
        return null;
    }

    private void prepareDeviceIds() {
        HomeSplashActivity.imei = DeviceIds.getImei(this);
        HomeSplashActivity.androidId = DeviceIds.getAndroidId(this);
        HomeSplashActivity.versionName = AppInfo.getVersionName();
        HomeSplashActivity.channel = AppInfo.getChannel();
        OaidHelper.fetchOaid(this, new OaidCallback() {
            @Override
            public void onSuccess(String oaid) {
                HomeSplashActivity.oaid = oaid;
                onOaidFinish();
            }

            @Override
            public void onError(Exception exception) {
                onOaidFinish();
            }
        });
    }

    @Override
    public void onSplashStart() {
        super.onSplashStart();
        Log.w(TAG, "goHome: ");
        prepareDeviceIds();
    }

    @Override
    public void initConfig() {
        super.initConfig();
        String logPath = PathUtil.getLogPath();
        Log.w(TAG, "initLogger: path: " + logPath);
        LogUtils.init(logPath);
        AppConfig.xxId = TrackManager.getInstance().getSwitchValueOrDefault("xxid", "");
        // The feature is on only when xxidStatus equals "0"; a missing value leaves it off.
        AppConfig.isXxEnable = TextUtils.equals(TrackManager.getInstance().getSwitchValue("xxidStatus"), "0");
        // A missing faceHomeTime is read as "0", so faceInterstitialTime becomes 0; a value such
        // as "30" is parsed with 0 as the fallback.
        AppConfig.faceInterstitialTime = IntParser.parseIntOrDefault(TrackManager.getInstance().getSwitchValueOrDefault("faceHomeTime", "0"), 0);
        Log.w(TAG, "goToMainActivity: xxID=" + AppConfig.xxId + ", isXxEnable="  + AppConfig.isXxEnable + ", faceInterstitialTime=" + AppConfig.faceInterstitialTime);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceManager.getInstance().load();
        Log.d(TAG, "onCreate: ");
        faceViewModel = new ViewModelProvider(this).get(FaceViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public int getProgressBarId() {
        return R.id.progress_bar;
    }

    @Override
    public int getAdContainerId() {
        return R.id.fl_ad;
    }
}

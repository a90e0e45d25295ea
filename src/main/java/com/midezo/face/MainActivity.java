/*
 * Hosts the main fragment and listens through ForegroundMonitor for the app moving between
 * background and foreground. Going to the background pauses the shared media player and records
 * which activity left. Coming back resumes the player and may reopen HomeSplashActivity with a
 * source extra, when splash ads are enabled, not yet done and the remote switch asks for it.
 * onCreate asks the ad SDK for permissions when ads are on, and the result goes back to the SDK.
 * onDestroy unregisters the listener, releases the player and resets the interstitial state.
 */
package com.midezo.face;

import app.media.MediaPlayerManager;
import app.ads.AdUtils;
import app.ads.interstitial.InterstitialManager;
import app.ads.topon.AdConfig;
import app.common.lib.util.ActivityAdHelper;
import app.common.lib.util.ForegroundMonitor;
import app.common.lib.util.ForegroundCallbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midezo.face.home.fragment.MainFragment;
import com.sntech.ads.SNAdSdk;
import com.calsalix.lib_common.base.BaseFragment;
import com.calsalix.lib_common.base.BaseFragmentActivity;
import com.tencent.mmkv.MMKV;

public class MainActivity extends BaseFragmentActivity implements ForegroundCallbacks.Listener {
    private static final String TAG = "MainActivity::";
    public static final String SOURCE_FORM_KEY = "source_form";
    public static final String MAIN_SOURCE = "main";
    /**
     * Static, so it can be read without an instance; it is true from initData until onDestroy.
     */
    public static boolean isRunning = false;

    /**
     * Simple class name of the last activity passed to onBackground; it stays empty until the
     * first background event.
     */
    private String backgroundActivity = "";
    /**
     * Returns true only when an activity has gone to the background earlier and it was not
     * HomeSplashActivity. This keeps a return from the splash screen from launching it again.
     */
    private boolean checkForegroundNeedShowSplash() {
        Log.d(TAG, "checkForegroundNeedShowSplash: mBackgroundActivity=" + backgroundActivity);
        if (TextUtils.isEmpty(backgroundActivity)) {
            return false;
        }
        return !TextUtils.equals(backgroundActivity, HomeSplashActivity.class.getSimpleName());
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onForeground(Activity activity) {
        Log.d(TAG, "onForeground: " + activity.getClass().getSimpleName());
        MediaPlayerManager.getInstance().resume();
        boolean foregroundNeedShowSplash = checkForegroundNeedShowSplash();
        boolean needReShowSplash = HomeSplashActivity.needReShowSplash();
        Log.w(TAG, "onForeground: splashEnable=" + AdConfig.getInstance().isSplashEnabled() + ", needReShowSplash=" + needReShowSplash + ", foregroundNeedShowSplash=" + foregroundNeedShowSplash );
        // All four conditions must hold. For example, returning from another activity with splash
        // enabled, splashDone false and the switch on opens the splash, while returning from
        // HomeSplashActivity itself does not.
        if (foregroundNeedShowSplash && AdConfig.getInstance().isSplashEnabled()
                && !AdConfig.splashDone && needReShowSplash) {
            Intent intent = new Intent(this, HomeSplashActivity.class);
            intent.putExtra(SOURCE_FORM_KEY, MAIN_SOURCE);
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        // initData() sets the static running flag, and onDestroy clears it. Registering here means
        // onForeground and onBackground fire only after initData() has run.
        isRunning = true;
        // Music starts only when the stored music_status flag is true; a missing key counts as
        // false.
        if (MMKV.defaultMMKV().decodeBool("music_status", false)) {
            MediaPlayerManager.getInstance().start();
        }
        ForegroundMonitor.register(this);
    }

    @Override
    public BaseFragment createFragment() {
        return new MainFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdUtils.isAdEnabled()) {
            SNAdSdk.getAdManager().requestPermissionsIfNeed(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps later foreground callbacks from resuming a player that has
        // been released.
        ForegroundMonitor.unregister(this);
        MediaPlayerManager.getInstance().release();
        InterstitialManager.getInstance().reset();
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result of the permission request made in onCreate back to the ad SDK.
        SNAdSdk.getAdManager().onRequestPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityAdHelper.setAdEnabled(this, true);
        ActivityAdHelper.setAdMode(this, -1);
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Override
    public void onBackground(Activity activity) {
        Log.d(TAG, "onBackground: " + activity.getClass().getSimpleName());
        MediaPlayerManager.getInstance().pause();
        // Recorded after pausing. On the next return, checkForegroundNeedShowSplash compares this
        // name with the splash activity's name.
        backgroundActivity = activity.getClass().getSimpleName();
    }
}

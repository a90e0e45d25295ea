/*
 * Abstract base for view-binding fragments that share a FaceViewModel with their activity and add
 * three helpers: a main-thread timer that shows interstitial ads, a storage permission check that
 * defers an action until the permissions are granted, and a loading dialog. onResume arms the
 * timer, and onPause and onDestroy cancel it. The started flag, set in onStart and cleared in
 * onStop, and showingInterstitial, updated by InterstitialListener, decide whether the timer may
 * be armed. When an ad succeeds or fails, the listener clears showingInterstitial and calls
 * startAutoInterstitial, so each ad outcome can start the next interval.
 */
package com.midezo.face.common.base;

import app.common.base.module.view.PermissionNotificationView;
import app.util.AppConfig;
import app.util.AlertDialogFactory;
import app.common.utils.window.WindowHelper;
import app.permission.lib.request.util.PermissionUtils;
import app.core.callback.AdSdk;
import app.core.callback.AdLoadHelper.callback.AdCallback;
import app.ads.topon.log.LogUtils;
import analysis.EventUtils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.user.manager.FaceViewModel;
import com.calsalix.lib_common.base.BaseBindingFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base fragment with an optional repeating interstitial timer. On pages that return true from
 * isAutoInterstitialSupported, an ad is shown every AppConfig.faceInterstitialTime seconds while
 * the fragment is resumed.
 */
public abstract class BaseHandFragment<B extends ViewBinding> extends BaseBindingFragment<B> {

    /**
     * 当前页面是否支持自动插屏轮询
     */
    public boolean isAutoInterstitialSupported() {
        // Subclasses override this to opt in; with the default false, startAutoInterstitial
        // returns before posting anything.
        return false;
    }

    public void onAutoInterstitialReady() {
    }

    /**
     * The only message code the handler uses; every send is preceded by removeMessages, so at most
     * one timer message is pending at a time.
     */
    private static final int MSG_INTERSTITIAL = 2;
    /**
     * Created lazily by showInterstitial, reused for later ads from this fragment, and dropped in
     * onDestroy.
     */
    private InterstitialListener interstitialListener;
    public FaceViewModel faceViewModel;
    private AlertDialog dialog;

    private PermissionNotificationView storagePermissionDialog;
    /**
     * Saved by checkStoragePermission and run by onRequestPermissionsResult when every requested
     * permission is granted.
     */
    private Runnable pendingPermissionAction;
    /**
     * startAutoInterstitial will not arm the timer while this is false, that is, between onStop
     * and the next onStart.
     */
    private boolean started = true;
    /**
     * Set by InterstitialListener.show and cleared by success or error; while it is true, the
     * handler re-arms instead of requesting another ad.
     */
    private boolean showingInterstitial = false;
    /**
     * Handler on the main looper, so ads are requested on the UI thread. As an anonymous inner
     * class it references the fragment, which is why onPause and onDestroy remove its pending
     * message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LogUtils.info(tag, "轮询插屏: mCurrentPageShowInterstitial\t" + showingInterstitial + ", faceInterstitialTime: " + AppConfig.faceInterstitialTime);
            // A faceInterstitialTime of zero or less disables polling. Nothing is re-posted, so the loop ends
            // here.
            if (AppConfig.faceInterstitialTime <= 0) {
                return;
            }
            // While an ad is up, the timer re-arms for a full interval instead of stacking a
            // second ad. For example, faceInterstitialTime 30 gives 30 * 1000L = 30000 ms; the long multiply
            // avoids int overflow.
            if (showingInterstitial) {
                handler.removeMessages(MSG_INTERSTITIAL);
                handler.sendEmptyMessageDelayed(MSG_INTERSTITIAL, AppConfig.faceInterstitialTime * 1000L);
            } else {
                // A detached or finishing fragment ends the loop here without re-posting; polling
                // resumes only through a later startAutoInterstitial.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Does not re-post the timer; the next interval is armed by InterstitialListener
                // once the ad succeeds or fails.
                showInterstitial("cp3", "编辑页面轮询");
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the host activity, so all fragments on the same activity get the same
        // FaceViewModel instance.
        faceViewModel = new ViewModelProvider(requireActivity()).get(FaceViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.info(tag, "LifeCycle=onResume\t" + BaseHandFragment.this.getClass().getSimpleName());
        startAutoInterstitial();
        WindowHelper.setStatusBarMode(requireActivity(), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.info(tag, "LifeCycle=onPause\t" + BaseHandFragment.this.getClass().getSimpleName());
        // Cancels only the pending message; an ad already requested still reports back through the
        // listener.
        stopAutoInterstitial();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.info(tag, "LifeCycle=onStart\t" + BaseHandFragment.this.getClass().getSimpleName());
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.info(tag, "LifeCycle=onStop\t" + BaseHandFragment.this.getClass().getSimpleName() + "\t" + hashCode());
        started = false;
    }

    /**
     * 启动自动插屏轮询
     */
    private void startAutoInterstitial() {
        boolean support = isAutoInterstitialSupported();
        LogUtils.warn(tag, "startAutoInterstitial time: " + AppConfig.faceInterstitialTime + ", mCurrentPageShowInterstitial: " + showingInterstitial + ",mIsStart:\t" + started + ",isSupport:\t" + support);
        if (!support) {
            LogUtils.debug(tag, "当前页面不支持自动逻辑");
            return;
        }

        // All three conditions must hold. For example, with faceInterstitialTime 20, a started
        // page with no ad showing gets one message after 20000 ms, and removeMessages first stops
        // a repeated onResume from queueing a second one.
        if (AppConfig.faceInterstitialTime > 0 && !showingInterstitial && started) {
            handler.removeMessages(MSG_INTERSTITIAL);
            handler.sendEmptyMessageDelayed(MSG_INTERSTITIAL, AppConfig.faceInterstitialTime * 1000L);
        }
    }

    /**
     * 停止自动插屏轮询
     */
    private void stopAutoInterstitial() {
        LogUtils.debug(tag, "stopAutoInterstitial");
        handler.removeMessages(MSG_INTERSTITIAL);
    }

    /**
     * Runs the action at once below Android 6.0 or when both storage permissions are already
     * granted. Otherwise it requests only the missing ones with request code 101 and shows an
     * explanation banner until the result arrives. A null action returns before anything is stored
     * or requested.
     */
    public void checkStoragePermission(Runnable actionAfterPermission) {
        if (actionAfterPermission == null) {
            return;
        }
        pendingPermissionAction = actionAfterPermission;
        String[] permissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 低于6.0
            actionAfterPermission.run();
        } else {
            FragmentActivity activity = getActivity();
            List<String> permissionsList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permission);
                }
            }
            Log.w(tag, "checkPermission: 未同意的权限有多少个：" + permissionsList.size());
            if (permissionsList.size() > 0) {//大于0，说明有权限未授予
                String[] strings = new String[permissionsList.size()];
                permissionsList.toArray(strings); //把list的值转换为strings
                requestPermissions(strings, 101);
                // Hides a banner left from an earlier call before the reference is replaced, so
                // the old one does not stay on screen.
                if (storagePermissionDialog != null) {
                    storagePermissionDialog.hideNotificationView(requireActivity());
                }
                storagePermissionDialog = new PermissionNotificationView();
                storagePermissionDialog.showNotificationView(requireActivity(),
                        "存储权限使用说明", "用于保存捏脸数据，确保正常使用功能");
                ActivityCompat.requestPermissions(activity,
                        strings, 101);
            } else {
                actionAfterPermission.run();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(tag, "onRequestPermissionsResult: " + requestCode + ", permissions: " + Arrays.toString(permissions) + ", grant: " + Arrays.toString(grantResults));
        // The request code is not checked: any result arriving here runs the pending action when
        // all are granted, or shows a toast and opens app settings with request code 1102 when any
        // is denied.
        if (PermissionUtils.isAllGranted(grantResults)) {
            Log.d(tag, "onRequestPermissionsResult: 全部授予");
            if (pendingPermissionAction != null) {
                pendingPermissionAction.run();
            }
        } else {
            Toast.makeText(requireActivity(), "请到设置里打开存储权限~", Toast.LENGTH_SHORT).show();
            PermissionUtils.openAppSettings(this, 1102);
            Log.d(tag, "onRequestPermissionsResult: 未授予");
        }
        // The banner is hidden in both branches once the result is known.
        if (storagePermissionDialog != null) {
            storagePermissionDialog.hideNotificationView(requireActivity());
        }
    }

    /**
     * Reports an analytics event: the event code with its description as the label.
     */
    public void trackEvent(String code, String desc) {
        EventUtils.onEventWithValue(code, desc);
    }

    /**
     * Loads and shows through AdSdk with the given placement key; scene appears only in the log.
     * All calls from this fragment share one listener.
     */
    public void showInterstitial(String key, String scene) {
        Log.d(tag, "showInterstitial: code=" + key + ", desc=" + scene);
        if (interstitialListener == null) {
            interstitialListener = new InterstitialListener(BaseHandFragment.this);
        }
        AdSdk.loadInterstitial(requireActivity(), key, "", interstitialListener);
    }

    public void createDialog() {
        // Builds the loading dialog only once; later calls reuse it until dismissDialog clears the
        // reference.
        if (dialog == null) {
            dialog = AlertDialogFactory.INSTANCE.createLoadingDialog(requireActivity());
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The reference is cleared even when it was already null, so the next createDialog builds
        // a fresh dialog.
        dialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleans up the dialog, the pending timer and the listener reference; a listener already
        // handed to AdSdk holds this fragment only weakly.
        dismissDialog();
        handler.removeMessages(MSG_INTERSTITIAL);
        interstitialListener = null;
    }

    @Override
    public void finishActivity() {
        // Lets ModuleTransActivity close with its own animation; any other host falls back to the
        // base finish.
        if (getActivity() instanceof ModuleTransActivity) {
            ((ModuleTransActivity) getActivity()).finishWithAnim();
        } else {
            super.finishActivity();
        }
    }

    /**
     * Holds the fragment weakly, so a late ad callback does not keep a destroyed fragment alive.
     * show, success and error return early when the fragment or its activity is gone.
     */
    public static class InterstitialListener implements AdCallback {

        private WeakReference<BaseHandFragment> fragmentRef;

        public InterstitialListener(BaseHandFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void show() {
            BaseHandFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            LogUtils.debug(fragment.tag, "onInterstitialShow:");
            // 设置状态为展示中
            fragment.showingInterstitial = true;
        }

        @Override
        public void skip() {

        }

        @Override
        public void success() {
            BaseHandFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            LogUtils.debug(fragment.tag, "success:");
            // 设置状态为展示完成
            fragment.showingInterstitial = false;
            // Clear the flag before restarting; startAutoInterstitial checks support, started and
            // faceInterstitialTime again.
            fragment.startAutoInterstitial();
        }

        @Override
        public void error(int code, String message) {
            BaseHandFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            LogUtils.debug(fragment.tag, "error i=" + code + ", s=" + message);
            // 设置状态为展示完成
            fragment.showingInterstitial = false;
            // Same reset and restart as success, so a failed load still schedules the next attempt
            // after a full interval.
            fragment.startAutoInterstitial();
        }
    }
}

/*
 * Drives a one-click phone-number login through the UMVerify SDK and reports each outcome through
 * a FooterHolder. checkEnv must come first: it creates the shared verifyHelper and, if the
 * environment supports one-click login, pre-fetches the number. With autoLogin set it then calls
 * start, which styles the auth page and requests a login token while a spinner shows. A successful
 * token goes on the UI thread to TrackManager.oneClickLogin, then to AdSdk.loadConfig. Only after
 * both succeed is onAuthPageOpened called and the auth page closed, while most failures along the
 * way call onFailure when a callback is set.
 */
package app.core.common.login;

import app.core.callback.AdSdk;
import app.core.callback.AdLoadHelper.callback.StringCallback;
import app.util.ToastHelper;
import sdk.lib.trackz.TrackManager;
import HfS3h7lZ2IE5klPxKPAk.zhfDBw4PEMI15rJdGeZA.v7sLctyR3OWlglz6g4rO.HeTxPWQtp5HCRC16vKM7.ResultCallback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.hhjz.adlib.base.BaseAdApp;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class CodeRequest {
    private String logTag = "LoginPhoneUtils";
    public FooterHolder callback;
    private UMVerifyHelper verifyHelper;
    public ProgressDialog progressDialog;
    private String token;

    private UMTokenResultListener authTokenListener;
    private UMTokenResultListener envCheckListener;

    private String authSdkInfo;

    /**
     * Set to false only when the environment check fails; start then shows a toast instead of
     * opening the auth page.
     */
    private boolean oneKeyAvailable = true;
    /**
     * Read through isAutoLogin after a supporting environment check to decide whether start runs
     * at once.
     */
    private boolean autoLogin = true;

    public Activity activity;

    private String userAgreementUrl;
    private String privacyPolicyUrl;
    private int logoResId;

    /**
     * Only stores values; verifyHelper stays null until checkEnv runs, so start, requestLoginToken
     * and accelerateLogin must be called after it. The agreement and privacy URLs are read from
     * BaseAdApp.instance here, so later changes there are not seen.
     */
    public CodeRequest(Activity activity, String sdkAuthInfo, int resId, FooterHolder callback) {
        this.activity = activity;
        this.callback = callback;
        this.authSdkInfo = sdkAuthInfo;
        userAgreementUrl = BaseAdApp.instance.getUserAgreementUrl();
        privacyPolicyUrl = BaseAdApp.instance.getPrivacyPolicyUrl();
        logoResId = resId;
    }

    private void configAuthUi() {
        UMCustomInterface cb = new UMCustomInterface() {
            @Override
            public void onClick(Context context) {
            }
        };
        UMAuthRegisterViewConfig switchViewConfig = new UMAuthRegisterViewConfig.
                Builder().setRootViewId(0).setCustomInterface(cb).build();
        verifyHelper.addAuthRegistViewConfig("switch_acc_tv", switchViewConfig);
        // Only Android 8.0 (API 26) gets SCREEN_ORIENTATION_BEHIND, which takes the orientation of
        // the activity below; every other version fixes the auth page to sensor portrait.
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ?
                ActivityInfo.SCREEN_ORIENTATION_BEHIND :
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        UMAuthUIConfig uiConfig = new UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", userAgreementUrl)
                .setAppPrivacyTwo("《隐私政策》", privacyPolicyUrl)
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#6200EE"))
                .setPrivacyState(!BaseAdApp.instance.isPrivacyCheckRequired())
                .setCheckboxHidden(!BaseAdApp.instance.isPrivacyCheckRequired())
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                .setLightColor(true)
                .setAuthPageActIn("in_activity","out_activity")
                .setAuthPageActOut("in_activity","out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("")
                .setLogoImgDrawable(activity.getDrawable(logoResId))
                .setScreenOrientation(screenOrientation)
                .create();
        //设置授权页面
        verifyHelper.setAuthUIConfig(uiConfig);
    }

    /**
     * Posts to the UI thread, so submitToken and its TrackManager call start there whatever thread
     * delivered the token.
     */
    public void onTokenReceived(String str) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                submitToken(str);
            }
        });
    }

    /**
     * Opens the auth page only if the environment check has not failed; otherwise it only shows a
     * toast and no callback is made.
     */
    public void start() {
        if (oneKeyAvailable) {
            configAuthUi();
            requestLoginToken(5000);
        } else {
            ToastHelper.show("检测到手机网络不支持一键登录");
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates verifyHelper with this listener, so it must run before any other method that uses
     * the helper.
     */
    public void checkEnv() {
        //新建监听器
        envCheckListener = new UMTokenResultListener() {
            @Override

            public void onTokenSuccess(final String json) {
                try {
                    Log.i(logTag, "checkEnvAvailable：" + json);
                    UMTokenRet tokenRet = UMTokenRet.fromJson(json);
                    // Code 600024 is treated as support: the number is pre-fetched with a 5000 ms
                    // timeout and, if autoLogin is set, start opens the auth page. Any other code
                    // calls onFailure and closes the page.
                    if ("600024".equals(tokenRet.getCode())) {
                        //终端支持认证
                        accelerateLogin(5000);
                        if (isAutoLogin()) {
                            //开始一键登录
                            start();
                        }
                    } else {
                        //终端不支持认证，不可调用一键登录能力
                        ToastHelper.show("检测到网络环境不支持一键登录" + json);
                        if (null != callback) {
                            callback.onFailure();
                        }
                        getVerifyHelper().quitLoginPage();
                    }
                } catch (Exception e) {
                    // A JSON parse error here is only printed; the callback is not notified.
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String errMsg) {
                // Marks one-click login unavailable, so a later start call only shows a toast.
                oneKeyAvailable = false;
                Log.e(logTag, "checkEnvAvailable：" + errMsg);
                if (null != callback) {
                    callback.onFailure();
                }
                //终端环境检查失败，不可使用一键登录功能
                ToastHelper.show("请检查手机移动网络数据是否打开");
            }
        };

        // The env-check listener is passed to getInstance; requestLoginToken later installs its
        // own listener for token results.
        verifyHelper = UMVerifyHelper.getInstance(activity, envCheckListener);

        verifyHelper.setAuthSDKInfo(authSdkInfo);
        //检测当前终端是否支持一键登录
        verifyHelper.checkEnvAvailable(2);
    }

    /**
     * Each call replaces the auth listener, so only the listener from the latest call receives
     * results.
     */
    public void requestLoginToken(int timeout) {
        //设置授权回调监听
        authTokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(final String json) {
                // Dismisses the spinner before the result code is checked, so it closes for every
                // code, including 600001, which is only logged.
                dismissProgress();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(json);
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i(logTag, "唤起授权页成功：" + json);
                    }

                    // Only code 600000 stores the token and starts the server login; other success
                    // codes do nothing further.
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i(logTag, "获取token成功：" + json);
                        setToken(tokenRet.getToken());
                        onTokenReceived(getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onTokenFailed(String errMsg) {
                Log.e(logTag, "一键登录获取token失败：" + errMsg);
                dismissProgress();
                // If errMsg is not valid JSON, the exception is only printed: onFailure is not
                // called and the auth page stays open.
                try {
                    UMTokenRet umTokenRet = UMTokenRet.fromJson(errMsg);
                    // "700000" (the user left the auth page) and every other failure code go to
                    // onFailure: no one is signed in. Both paths close the auth page.
                    if ("700000".equals(umTokenRet.getCode())) {
                        if (null != callback) {
                            callback.onFailure();
                        }
                        //关闭授权页
                        getVerifyHelper().quitLoginPage();
                    } else {
                        if (null != callback) {
                            callback.onFailure();
                        }
                        //关闭授权页
                        getVerifyHelper().quitLoginPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        verifyHelper.setAuthListener(authTokenListener);
        //调用获取token接口
        verifyHelper.getLoginToken(activity, timeout);
        // The spinner is shown after the token request is made and is closed by either listener
        // method.
        showProgress("正在唤起授权页");
    }

    /**
     * Creates the dialog once and reuses it, updating only the message on later calls; the user
     * can cancel it with back.
     */
    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * The server login result decides the outcome: success moves on to loading config, and an
     * error calls onFailure without closing the auth page.
     */
    private void submitToken(final String token) {
        TrackManager.getInstance().oneClickLogin(token, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                finishLogin();
            }

            @Override
            public void onError(String s) {
                Log.d(logTag, "onFailure: " + s);
                if (null != callback) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Second step after the server login: only when the config loads does the UI thread call
     * onAuthPageOpened and close the auth page. A config error calls onFailure on whatever thread
     * delivers it and leaves the page open.
     */
    private void finishLogin() {
        AdSdk.loadConfig(activity, new StringCallback(){

            @Override
            public void success() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            callback.onAuthPageOpened();
                        }
                        getVerifyHelper().quitLoginPage();
                    }
                });
            }

            @Override
            public void onResult(String error) {
                if (null != callback) {
                    callback.onFailure();
                }
            }
        });
    }

    public UMVerifyHelper getVerifyHelper() {
        return verifyHelper;
    }

    /**
     * Pre-fetches the phone number so the auth page can open faster.
     */
    public void accelerateLogin(int timeout) {
        preFetchNumber(timeout);
    }

    public String getToken() {
        return token;
    }

    private void setToken(String token) {
        this.token = token;
    }

    /**
     * A failed pre-fetch is only logged; the callback hears nothing, so the login flow continues
     * unchanged.
     */
    private void preFetchNumber(int timeout) {
        verifyHelper.accelerateLoginPage(timeout, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String vendor) {
                // 0: CMCC, 1: CTCC, 2: other carriers
                int vendorCode = 2;
                // For example, vendor "CTCC" sets vendorCode to 1, while a null vendor fails both
                // equals checks and keeps 2.
                if ("CMCC".equals(vendor)) {
                    vendorCode = 0;
                } else if ("CTCC".equals(vendor)) {
                    vendorCode = 1;
                }

                Log.e(logTag, "预取号成功: " + vendor);
                if (null != callback) {
                    callback.onPreFetchSuccess(vendorCode);
                }
            }

            @Override
            public void onTokenFailed(final String vendor, final String msg) {
                Log.e(logTag, "预取号失败：" + ", " + msg);
            }
        });
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    /**
     * Receives results from the SDK listeners and from the server and config steps.
     * onPreFetchSuccess gets 0, 1 or 2 from preFetchNumber.
     */
    public interface FooterHolder {
        void onPreFetchSuccess(int vendor);

        void onLoginSuccess();

        void onAuthPageOpened();

        void onFailure();
    }

}

package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.UUID;

/**
 * Part of the stand-in for Umeng's one-key sign-in service (com.umeng.umverify), which asks the
 * carrier for the phone number and cannot be reached here. It answers each call the way the
 * service does: the environment is supported, the pre-login finds a carrier, and the auth page
 * opens and hands back a one-time token.
 */
public class UMVerifyHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final UMTokenResultListener envListener;
    private UMTokenResultListener authListener;
    private String authInfo;

    private UMVerifyHelper(UMTokenResultListener envListener) {
        this.envListener = envListener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
        authInfo = info;
    }

    private static String answer(String code, String msg, String token) {
        return "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"" + (token == null ? "" : ",\"token\":\"" + token + "\"") + "}";
    }

    /** Supported once the app has given its SDK key. */
    public void checkEnvAvailable(int type) {
        boolean ok = !TextUtils.isEmpty(authInfo);
        MAIN.post(() -> {
            if (ok) {
                envListener.onTokenSuccess(answer("600024", "终端支持认证", null));
            } else {
                envListener.onTokenFailed(answer("600017", "AppID、Appkey解析失败", null));
            }
        });
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        MAIN.post(() -> listener.onTokenSuccess("CMCC"));
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    /** Opens the auth page; the user's confirmation there hands back a one-time token. */
    public void getLoginToken(Context context, int timeout) {
        MAIN.post(() -> {
            authListener.onTokenSuccess(answer("600001", "唤起授权页成功", null));
            authListener.onTokenSuccess(answer("600000", "获取token成功", "um-" + UUID.randomUUID()));
        });
    }

    public void quitLoginPage() {
    }

    public void addAuthRegistViewConfig(String name, UMAuthRegisterViewConfig config) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }
}

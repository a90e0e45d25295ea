/*
 * A static entry point that routes ad, account and WeChat calls to one shared AccountManager,
 * created lazily by getInstance. Load, show, init, config and logout calls pass their arguments to
 * that manager. The status and settings methods read or write values through AdUtils, keyed by
 * context. The WeChat client lives in the manager's wxApi field: initWeChat sets it, and getWxApi
 * rebuilds it from the stored app id when it is null.
 */
package app.core.callback;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.account.callback.AccountManager;
import app.account.callback.DeleteUserCallback;
import app.account.callback.LogoutCallback;
import app.account.callback.ads.AdUtils;
import app.core.callback.AdLoadHelper.callback.AdCallback;
import app.core.callback.AdLoadHelper.callback.StringCallback;
import app.core.callback.AdLoadHelper.callback.SwitchListCallback;
import app.core.callback.vip.config.AppConfig;
import sdk.lib.trackz.TrackManager;

public class AdSdk {
    /**
     * Stays null until the first getInstance call; volatile makes the assigned manager visible to
     * other threads that read it.
     */
    private static volatile AccountManager instance = null;

    /**
     * Saves the id and secret first, so a later getWxApi call can rebuild the client from
     * "wxAppId". It then creates and registers the client and caches it on the manager.
     */
    public static void initWeChat(Context context, String appId, String appSecret) {
        AccountManager manager = getInstance();
        AdUtils.put(context, "wxAppId", appId);
        AdUtils.put(context, "wxAppSecret", appSecret);
        (manager.wxApi = WXAPIFactory.createWXAPI(context, appId, false)).registerApp(appId);
    }

    public static void loadConfig(Context context, StringCallback callback) {
        getInstance().loadConfig(context, callback);
    }

    /**
     * Passes every argument unchanged to the manager's init, including both callbacks.
     */
    public static void initAds(Application app, String channel, String oaid, String chapterId,
                         String bookId, SwitchListCallback switchListCallback, AdCallback adCallback) {
        getInstance().init(app, channel, oaid, chapterId, bookId, switchListCallback, adCallback);
    }

    /**
     * Returns the cached client. If there is none, it reads "wxAppId": an empty or unset id logs
     * an error and returns null. Otherwise it creates, registers and caches a client, so later
     * calls reuse it.
     */
    public static IWXAPI getWxApi(Context context) {
        AccountManager manager = getInstance();
        IWXAPI api = manager.wxApi;
        if (api == null) {
            String appId = (String) AdUtils.getPref(context, "wxAppId", "");
            if (TextUtils.isEmpty(appId)) {
                Log.e("ADSDK", "weixin appId is not init");
            } else {
                (manager.wxApi = WXAPIFactory.createWXAPI(context, appId, false)).registerApp(appId);
                api = manager.wxApi;
            }
        }
        return api;
    }

    /**
     * Returns the shared manager, creating it on first use. Callers that only read
     * stored values still call this so the shared instance exists.
     */
    private static synchronized AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public static void logout(Context context, StringCallback callback) {
        AccountManager manager = getInstance();
        // Calls run() directly, so the logout work starts on the caller's thread before this
        // method returns.
        new LogoutCallback(manager, context, callback).run();
    }

    public static String getString(Context context, String key) {
        AccountManager manager = getInstance();
        return manager.getString(AdUtils.getSettings(context), key);
    }

    /**
     * getInstance is called here only so the shared manager exists. The value is stored under
     * "defaultSignMemStatus".
     */
    public static void setDefaultSignMemStatus(Context context, int memStatus) {
        getInstance();
        AdUtils.put(context, "defaultSignMemStatus", memStatus);
    }

    public static boolean isAgreed(Context context) {
        getInstance();
        return AdUtils.isAgreed(context);
    }

    public static boolean isAdSwitchOn(Context context) {
        getInstance();
        // Returns false until something stores "adSwitch", because Boolean.FALSE is the default
        // passed to getPref.
        return (Boolean) AdUtils.getPref(context, "adSwitch", Boolean.FALSE);
    }

    public static void setDebugMode(Context context, boolean isDebug) {
        getInstance();
        AdUtils.put(context, "isDebugMode", isDebug);
    }

    public static boolean isReady(Context context) {
        getInstance();
        return AdUtils.isReady(context);
    }

    public static void deleteUser(Context context, StringCallback callback) {
        AccountManager manager = getInstance();
        // Deletion goes through TrackManager. The DeleteUserCallback holds the manager, context
        // and caller's callback, so the result reaches the caller through it.
        TrackManager.getInstance().deleteInfo(new DeleteUserCallback(manager, context, callback));
    }

    /**
     * Like loadInterstitial, showSplash and showBanner, this passes its ids and callback to the
     * manager without checking them.
     */
    public static void loadVideo(Context context, String sid, String vid, AdCallback callback) {
        getInstance().loadVideo(context, sid, vid, callback);
    }

    public static boolean isVideoReady(Context context) {
        getInstance();
        return AdUtils.isVideoReady(context);
    }

    public static void loadInterstitial(Context context, String sid, String pid, AdCallback callback) {
        getInstance().loadInterstitial(context, sid, pid, callback);
    }

    public static boolean isSplashReady(Context context) {
        getInstance();
        return AdUtils.isSplashReady(context);
    }

    public static void showSplash(Context context, FrameLayout container, String sid, String pid, AdCallback callback) {
        getInstance().showSplash(context, container, sid, pid, callback);
    }

    public static void showBanner(Context context, FrameLayout container, String sid, String pid, int w, int h, AdCallback callback) {
        getInstance().showBanner(context, container, sid, pid, w, h, callback);
    }

    /**
     * Returns whatever AdUtils builds from the stored settings; this method adds no caching of its
     * own.
     */
    public static AppConfig getAppConfig(Context context) {
        getInstance();
        return AdUtils.getAppConfig(context);
    }
}

package app.account.callback.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdEcpmInfo;
import com.calsalix.lib_trackz.bean.UserBean;
import com.google.gson.Gson;

import app.ads.topon.AdConfig;
import app.core.callback.vip.config.AppConfig;
import sdk.lib.trackz.AdType;
import sdk.lib.trackz.TrackManager;

/**
 * The adlib's settings, kept on the device, and its ad helpers.
 */
public final class AdUtils {
    private static final String TAG = "ADSDK";

    private AdUtils() {
    }

    public static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences("adlib_settings", Context.MODE_PRIVATE);
    }

    /** Keeps a Boolean, Integer, Long or String; anything else as its text. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSettings(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** Reads a value of the default's type; the default when nothing is kept. */
    public static Object getPref(Context context, String key, Object defaultValue) {
        SharedPreferences settings = getSettings(context);
        if (!settings.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            return settings.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return settings.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return settings.getLong(key, (Long) defaultValue);
        }
        return settings.getString(key, String.valueOf(defaultValue));
    }

    /** The user agreed to the privacy terms. */
    public static boolean isAgreed(Context context) {
        return (Boolean) getPref(context, "privacyAgreed", Boolean.FALSE);
    }

    /** The tracking server switched ads on (switch "value"), as kept at its last start. */
    public static boolean isAdEnabled(Context context) {
        return (Boolean) getPref(context, "adSwitch", Boolean.FALSE);
    }

    public static boolean isReady(Context context) {
        return TTAdSdk.isSdkReady();
    }

    public static boolean isVideoReady(Context context) {
        return isReady(context) && AdConfig.getInstance().isRewardEnabled();
    }

    public static boolean isSplashReady(Context context) {
        return isReady(context) && AdConfig.getInstance().isSplashEnabled();
    }

    /** The signed-in user as last loaded from the server; an empty one when there is none. */
    public static UserBean loadUserInfo(Context context) {
        UserBean user = new Gson().fromJson((String) getPref(context, "userInfo", "{}"), UserBean.class);
        return user == null ? new UserBean() : user;
    }

    public static AppConfig getAppConfig(Context context) {
        TrackManager track = TrackManager.getInstance();
        int guide;
        try {
            guide = Integer.parseInt(track.getSwitchValueOrDefault("guideSwitch", "0"));
        } catch (NumberFormatException e) {
            guide = 0;
        }
        return new AppConfig(track.getSwitchValue("payMode"), guide, track.getSwitchValueOrDefault("vipSwitch", "0"),
                "1".equals(track.getSwitchValue("signSwitch")));
    }

    /**
     * Reports an ad's show (action 0) or click (action 1) to the tracking server. adKind: 1
     * full-screen, 2 reward, 3 feed.
     */
    public static void reportEcpm(View view, MediationAdEcpmInfo ecpm, int adKind, int action) {
        AdType type = adKind == 1 ? AdType.INTERSTITIAL : adKind == 2 ? AdType.REWARD : AdType.NATIVE;
        if (action == 0) {
            app.ads.AdUtils.bindAdView(view, ecpm, type);
        } else {
            app.ads.AdUtils.trackAdEvent(ecpm, type);
        }
    }

    /** Ads load when asked for, so nothing is kept ahead; this marks the kind as used. */
    public static void preloadAds(Activity activity, int adKind) {
        Log.d(TAG, "preloadAds: kind " + adKind);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (imageView != null) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}

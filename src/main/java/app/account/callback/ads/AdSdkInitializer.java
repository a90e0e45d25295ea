/*
 * Builds a TTAdSdk configuration with mediation turned on and a segment user-info block, then
 * calls init and start and reports the result to an AdCallback. The static initialized flag is
 * shared across calls and decides whether a new configuration is built or success is posted at
 * once. Every callback delivery goes through a Handler on the context's main looper, so callers
 * get results on the main thread.
 */
package app.account.callback.ads;

import app.core.callback.AdLoadHelper.callback.AdCallback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.hhjz.adlib.R;
import com.hhjz.adlib.base.BaseAdApp;

import java.util.HashMap;

/**
 * Initializes TTAdSdk with mediation once per process, again after a failed start. Every other
 * later call only posts success.
 */
public class AdSdkInitializer {
    public static boolean initialized;

    public static void initAdSdk(Context context, String appId, AdCallback callback) {
        if (!initialized) {
            Log.d("ADSDK", "init ad sdk appId=" + appId);
            TTAdConfig.Builder builder = new TTAdConfig.Builder();
            // The app name comes from the app_name resource and debug mode follows
            // BaseAdApp.config, so both match the host app's settings.
            builder.appId(appId).appName(context.getResources().getString(R.string.app_name))
                    .debug(BaseAdApp.config.isDebug())
                    .useMediation(true);

            MediationConfig.Builder configBuilder = new MediationConfig.Builder();
            String channel;
            // TextUtils.isEmpty is true for null as well as "", so either case falls back to the
            // default channel; for example, a getChannel() of "" gives getDefaultChannel().
            if(TextUtils.isEmpty(BaseAdApp.config.getChannel())){
                channel=BaseAdApp.config.getDefaultChannel();
            }else{
                channel=BaseAdApp.config.getChannel();
            }
            Log.d("ADSDK", "初始化Gromore:渠道配置："+channel);
            MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
            // Apart from the two channel fields, every segment value is a fixed literal, so all
            // installs report the same user id, gender, age, value group and custom entries.
            userInfo.setUserId("msdk-demo");
            userInfo.setGender("male");
            // The "" + concatenation turns a null channel into the text "null" rather than passing
            // null; a null channel would also make the sub-channel "sub-channel-null".
            userInfo.setChannel("" + channel);
            userInfo.setSubChannel("sub-channel-" + channel);
            userInfo.setAge(999);
            userInfo.setUserValueGroup("msdk-demo-user-value-group");
            HashMap<String, String> customInfos = new HashMap<>();
            customInfos.put("aaaa", "test111");
            customInfos.put("bbbb", "test222");
            userInfo.setCustomInfos(customInfos);
            configBuilder.setMediationConfigUserInfoForSegment(userInfo);
            builder.setMediationConfig(configBuilder.build());
            // init must come before start, and start's callback then decides whether the flag
            // stays set.
            TTAdSdk.init(context, builder.build());
            // Set before start reports back, so calls made meanwhile do not init twice; a failed
            // start clears it, so a later call tries again.
            initialized = true;
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    System.out.println("ADSDK   ELNOTO=============ad sdk init error:code=" + code + "\tmsg:" + msg);
                    initialized = false;
                    // A null callback is allowed; the post still happens but the result is
                    // dropped.
                    new Handler(context.getMainLooper())
                            .post(() -> {
                                if (callback != null) callback.error(code, msg);
                            });
                }

                @Override
                public void success() {
                    System.out.println("ADSDK  ELNOTO=============ad sdk init success");
                    new Handler(context.getMainLooper())
                            .post(() -> {
                                if (callback != null) callback.success();
                            });
                }
            });
        } else {
            Log.d("ADSDK", "init ad sdk sInit=true");
            // Any call made while the flag is set gets an immediate success post without waiting
            // for start to report, including a call made while start is still pending.
            new Handler(context.getMainLooper())
                    .post(() -> {
                        if (callback != null) callback.success();
                    });
        }
    }


}

/*
 * Starts a tracking session as a process-wide singleton, then serves remote switches, ad
 * allocations, ad reports and user-account requests. Start-up runs as a chain. The request header
 * is filled synchronously, then the oaid is fetched asynchronously and retried once if it is
 * empty. An open request then yields the user uuid and the ad allocations, and a config request
 * yields the switch list. After that the ad SDK is set up and the init callback receives the
 * result. Later requests build their bodies from the shared header and user uuid, so values read
 * before the callback may still be null.
 */
package sdk.lib.trackz;

import app.device.lib.oaid.DeviceIds;
import app.device.lib.oaid.OaidCallback;
import app.device.lib.oaid.OaidHelper;
import HfS3h7lZ2IE5klPxKPAk.zhfDBw4PEMI15rJdGeZA.v7sLctyR3OWlglz6g4rO.HeTxPWQtp5HCRC16vKM7.ResultCallback;
import sdk.trackz.core.util.AdReporter;
import com.library.common.base.utils.NetworkUtils;
import HfS3h7lZ2IE5klPxKPAk.zhfDBw4PEMI15rJdGeZA.v7sLctyR3OWlglz6g4rO.qlunON1M9ceXR0z1WMqt.RemoteConfig;
import com.app.common.utils.DeviceInfo;
import sdk.trackz.core.util.Sample;
import sdk.trackz.core.util.SystemInfo;
import sdk.trackz.core.util.TrackLog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.sntech.ads.SNAdConfig;
import com.sntech.ads.SNAdSdk;
import com.calsalix.lib_trackz.bean.AdBean;
import com.calsalix.lib_trackz.bean.AdMapBean;
import com.calsalix.lib_trackz.bean.AdMapDetailBean;
import com.calsalix.lib_trackz.bean.BaseTrackResponse;
import com.calsalix.lib_trackz.bean.BulletBean;
import com.calsalix.lib_trackz.bean.BuyRequestBean;
import com.calsalix.lib_trackz.bean.BuyResultBean;
import com.calsalix.lib_trackz.bean.DeleteResultBean;
import com.calsalix.lib_trackz.bean.HeadConfig;
import com.calsalix.lib_trackz.bean.MemberBean;
import com.calsalix.lib_trackz.bean.OpenBean;
import com.calsalix.lib_trackz.bean.SwitchBean;
import com.calsalix.lib_trackz.bean.UserBean;
import com.calsalix.lib_trackz.bean.WxLoginBean;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 统计管理类
 */
public class TrackManager {
    private static final String TAG = "TrackZ-Manager::";
    /**
     * Keys looked up in the config switch list through getSwitchValue; VALUE_KEY holds the master
     * switch that isAllEnable reads, the others drive badge display and ad reporting in getConfig.
     */
    public static final String VALUE_KEY = "value";
    public static final String SPLASH_STATUS_KEY = "splashStatus";
    public static final String INSERT_SCREEN_AD_KEY = "insertScreenAd";
    public static final String INFO_STREAM_AD_KEY = "infoStreamAd";
    public static final String VIDEO_AD_KEY = "videoAd";
    public static final String SHOW_IDENTIFICATION_KEY = "showIdentification";
    /**
     * Switch values are compared as text, so only the exact string "1" counts as on; a missing key
     * reads as "" and is therefore off.
     */
    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "0";

    /**
     * The value under REPORT_ID_STATUS_KEY becomes the ad SDK app id in initAd; an empty or
     * missing value turns ad-SDK reporting off.
     */
    public static final String REPORT_ID_STATUS_KEY = "reportIdStatus";
    public static final String REPORT_STATUS_KEY = "reportStatus";
    /**
     * Application context, assigned in initSdk; it stays null until init runs, and the
     * SingletonHolder keeps it alive for the whole process.
     */
    public Context mContext;
    /**
     * Filled in two stages: initBaseHeaderConfig writes the static device and app fields, and
     * onOAIDFinish later adds imei and oaid and overwrites deviceId. Many request bodies copy
     * channel, oaid, version code and package name from here.
     */
    private final HeadConfig mHeadConfig = new HeadConfig();
    private Application mApplication;
    private boolean isDebug;
    private String mChannel;
    /**
     * First set from the open response, then replaced by delete, login and verification responses;
     * every change goes through setUserUuid.
     */
    private String mUserUuid;
    private String mReportIdStatus;
    private boolean mReportEnable;
    /**
     * Gates the AdReporter calls in clickAd and showAdWithCallback; it is false until initAd runs
     * with a non-empty id.
     */
    private boolean mReportAdEnable;
    /**
     * Built by uploadOpen even when both parts fail to parse, so after a successful open it is
     * non-null with possibly null members.
     */
    private AdMapBean mAdMapBean;
    private AdBean mAdBean;
    /**
     * Only one listener is held; init and registerInitListener each replace the previous one.
     */
    private InitCallback mInitCallback;
    private boolean isInitFinished = false;// 表示是否结束初始化流程
    /**
     * Null until a config response with code 100 carries a list; non-null exactly when the chain
     * ended with true.
     */
    private List<SwitchBean> mSwitchList;
    private ApiService mApiService = new RetrofitClient().createService(ApiService.class);
    private boolean mForceFetchOaid = false;
    private String mChannelSuffix; // 渠道号后缀
    private boolean mCustomBadgeEnable = false;
    /**
     * Weak so a finished activity can still be garbage collected; it is the most recently created
     * activity, used to add a badge when the switch turns on late.
     */
    private WeakReference<Activity> mCurrentActivity;
    private OpenBean mOpenBean;
    /**
     * Default used by the init overloads that take no access type; its text is copied into the
     * header once, in initBaseHeaderConfig.
     */
    private AccessType mAccessType = AccessType.GRO_MORE; // 广告接入方式

    private void setChannelSuffix(String channelSuffix) {
        mChannelSuffix = channelSuffix;
    }

    /**
     * When enabling, adds the badge to the last created activity at once, because that activity's
     * onActivityCreated already ran while the flag was false; if no activity was created since
     * init, only the lifecycle callback will add badges later. Turning the flag off does not
     * remove badges already added.
     */
    private TrackManager setCustomBadgeEnable(boolean isShowIdentification) {
        mCustomBadgeEnable = isShowIdentification;
        Log.w(TAG, "setCustomBadgeEnable: " + isShowIdentification );
        if(isShowIdentification) {
            if(mCurrentActivity != null) {
                CustomBadge.setupBadge(mCurrentActivity.get());
            }
            else{
                Log.d(TAG, "setCustomBadgeEnable: mCurrentActivity is null");
            }
        }
        return this;
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, on the first
     * getInstance call, and class initialisation guarantees a single instance across threads.
     */
    public static class SingletonHolder {
        /**
         * The instance keeps the application Context in mContext for the life of the process,
         * which the lint rule would otherwise flag.
         */
        @SuppressLint("StaticFieldLeak")
        private static final TrackManager INSTANCE = new TrackManager();

        private SingletonHolder() {
        }

        public static TrackManager getInstance() {
            return INSTANCE;
        }
    }


    /**
     * Shortcut to the holder; every caller shares the one instance and all of its state.
     */
    public static TrackManager getInstance() {
        return SingletonHolder.getInstance();
    }


    /**
     * Converts the enum through toString and passes that text on as the channel string.
     */
    public void init(Application application, ChannelType channel, AccessType accessType, InitCallback initCallback) {
        initSdk(application, channel.toString(), accessType, initCallback);
    }

    /**
     * Uses the GRO_MORE access type when the caller gives none.
     */
    public void init(Application application, ChannelType channel, InitCallback initCallback) {
        init(application, channel, AccessType.GRO_MORE, initCallback);
    }

    /**
     * 初始化
     *
     * @param application  application
     * @param channel      渠道号
     */
    public void initSdk(Application application, String channel, AccessType accessType, InitCallback initCallback) {
        // Only the application is checked. The channel, accessType and callback are stored as
        // given, and accessType.toString() is called while building the header.
        if (application == null) {
            // Thrown before any field changes, so a failed call leaves earlier state untouched.
            throw new IllegalArgumentException("参数不能为空");
        }
        // These fields must be set before initBaseHeaderConfig, which reads mContext, mChannel and
        // mAccessType.
        mApplication = application;
        mContext = application.getApplicationContext();
        mChannel = channel;
        mInitCallback = initCallback;
        mAccessType = accessType;
        // Each further call to initSdk registers another set of lifecycle callbacks and starts
        // another fetch-open-config chain, because no step checks isInitFinished.
        initBaseHeaderConfig(application);
        fetchOaid(application);// 在 initBaseHeaderConfig 之后调用
        // Registered last, so activities created before init are not recorded in mCurrentActivity.
        registerLifecycleCallbacks(application);
    }

    public void init(Application application, String channel, InitCallback initCallback) {
        initSdk(application, channel, AccessType.GRO_MORE, initCallback);
    }


    /**
     * 注册 Activity 生命周期回调监听
     * @param application 应用对象
     */
    private void registerLifecycleCallbacks(Application application) {
        // The anonymous callbacks capture this singleton; only the created and resumed events do
        // work, and the remaining overrides are present because the interface requires them.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Replaced on every creation, so after several activities it points at the newest
                // one, not necessarily the visible one.
                mCurrentActivity = new WeakReference<>(activity);
                if(mCustomBadgeEnable) {
                    // Reads the flag at creation time; before config arrives it is false, so early
                    // activities get their badge through setCustomBadgeEnable instead.
                    CustomBadge.setupBadge(activity);
                }
            }
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if(mCustomBadgeEnable) {
                    // Run on each resume so the badge stays above views the activity added after
                    // creation.
                    CustomBadge.bringBadgeToFront(activity);
                }
            }
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }
            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }
            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }
            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }



    /**
     * Private so only the holder can create the instance.
     */
    private TrackManager() {
    }

    /** 异步 oaid 重试次数 */
    private int mTime = 0;

    /**
     * 异步获取 oaid
     *
     * @param context application
     */
    private void fetchOaid(Context context) {
        // Both outcomes go to onOAIDFinish; an error is turned into "" so it follows the same
        // retry path as an empty oaid.
        OaidHelper.fetchOaid(context, new OaidCallback() {
            @Override
            public void onSuccess(String oaid) {
                Log.d(TAG, "step1: onOAIDGetComplete: " + oaid);
                onOAIDFinish(context, oaid);
            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "step1: onOAIDGetError: " + e);
                onOAIDFinish(context, "");
            }
        });
    }


    /**
     * oaid 获取成功后的回调
     *
     * @param context application
     * @param oaid    oaid 结果
     */
    private void onOAIDFinish(Context context, String oaid) {
        // 判断 oaid 是否为空，不为空直接设置，为空的话判断是否需要重试
        if (TextUtils.isEmpty(oaid) && mTime < 1) {
            // 重试，重新异步获取 oaid
            mTime++;
            Log.w(TAG, "onOAIDFinish: oaid 为空，重新获取 oaid");
            // Posted on the main-looper handler 500 ms later rather than called directly, giving
            // the oaid provider time before the second try.
            mHandler.postDelayed(() -> retryFetchOaid(context), 500);
        } else {
            // Recomputed after the fetch so it can pick up an oaid cached by OaidHelper; the
            // result overwrites the deviceId set in initBaseHeaderConfig.
            String deviceId = getDeviceId(context);
            Log.d(TAG, "step1: onOAIDFinish: oaid: " + oaid + ", deviceId: " + deviceId);
            // 存储结果，开始启动上报
            // 获取 imei
            String imei = DeviceIds.getImei(mContext);

            // The header gains imei, oaid and the new deviceId only here, and uploadOpen starts
            // after these are stored.
            mHeadConfig.setImei(imei).setOaid(oaid).setDeviceId(deviceId);
            TrackLog.d(TAG, "init: " + mHeadConfig.toString());
            // Runs once per completed oaid attempt sequence, so it follows exactly one of the
            // paths: a non-empty first result, or the retry's result.
            uploadOpen(context);
        }
    }

    /**
     * The only writer of mUserUuid; from is used just in the log line to show which response set
     * the value.
     */
    private void setUserUuid(String userUuid, String from) {
        mUserUuid = userUuid;
        TrackLog.d(TAG, "setUserUuid: userUuid=" + userUuid + ", from=" + from);
    }

    /**
     * 通过 open 接口获取用户标识
     *
     * @param context application
     */
    private void uploadOpen(Context context) {
        Log.w(TAG, "step2: uploadOpen: 上报启动");
        // Step two of the chain; only code 100 in the response body counts as success, the same
        // rule every request in this class uses.
        mApiService.open().enqueue(new Callback<BaseTrackResponse<OpenBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<OpenBean>> call, @NonNull Response<BaseTrackResponse<OpenBean>> response) {
                BaseTrackResponse<OpenBean> body = response.body();
                TrackLog.d(TAG, "uploadOpen - onResponse: " + body);
                // Any other code, a missing body or a transport failure ends the chain with
                // finishTrack(false) and skips the config request, so mSwitchList stays null.
                if (body != null && body.getCode() == 100) {
                    Log.w(TAG, "onResponse: 启动上报成功");
                    mOpenBean = body.getContent();
                    setUserUuid(body.getContent().userUuid, "open");
                    // Stored under track_custom_badge_key only when non-empty, so an empty value
                    // leaves whatever was stored before.
                    if (!TextUtils.isEmpty(getOpenBean().identification)) {
                        RemoteConfig.putString(context, "track_custom_badge_key", getOpenBean().identification);
                    }
                    // advAllocation is a JSON string inside the JSON body and is parsed a second
                    // time with Gson; on a parse error mAdBean keeps its previous value, null on
                    // first use.
                    if (!TextUtils.isEmpty(body.getContent().advAllocation)) {
                        try {
                            mAdBean = new Gson().fromJson(body.getContent().advAllocation, AdBean.class);
                        } catch (Exception e) {
                            Log.e(TAG, "onResponse: ", e);
                        }
                        TrackLog.d(TAG, "ad bean: " + mAdBean);
                    }
                    // The two allocations are parsed independently; an empty or unparsable one
                    // stays null without affecting the other.
                    AdMapDetailBean ykhAdBean = null;
                    if(!TextUtils.isEmpty(body.getContent().ykhAdvAllocation)){
                        try {
                            ykhAdBean = new Gson().fromJson(body.getContent().ykhAdvAllocation, AdMapDetailBean.class);
                        } catch (Exception e) {
                            Log.e(TAG, "parse ylh onResponse: ", e);
                        }
                    }
                    AdMapDetailBean ksAdBean = null;
                    if(!TextUtils.isEmpty(body.getContent().ksAdvAllocation)){
                        try {
                            ksAdBean = new Gson().fromJson(body.getContent().ksAdvAllocation, AdMapDetailBean.class);
                        } catch (Exception e) {
                            Log.e(TAG, "parse ks onResponse: ", e);
                        }
                    }
                    // Built even when both parts are null, so callers must check each part rather
                    // than the map bean itself.
                    mAdMapBean = new AdMapBean(ykhAdBean, ksAdBean);
                    TrackLog.d(TAG, "ad map bean: " + mAdMapBean);
                    // Passes mChannel without the suffix, while the header channel used by other
                    // requests includes it.
                    getConfig(context, mChannel);
                } else {
                    Log.e(TAG, "onResponse: 启动上报失败");
                    finishTrack(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<OpenBean>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "onFailure: " + Log.getStackTraceString(t));
                Log.e(TAG, "onResponse: 启动上报失败");
                finishTrack(false);
            }
        });
    }

    /**
     * Called after each successful config. An empty id only clears mReportAdEnable and skips SDK
     * setup. A non-empty id sets the flag before the SDK calls, so a failure caught below leaves
     * it true.
     */
    private void initAd(String channel, String reportIdStatus) {
        Log.d(TAG, "initAd: id: " + reportIdStatus + ", oaid: " + mHeadConfig.getOaid());
        if (TextUtils.isEmpty(reportIdStatus)) {
            mReportAdEnable = false;
        } else {
            mReportAdEnable = true;
            try {
                SNAdConfig.Builder builder = SNAdConfig.Builder
                        .newBuilder()
                        .withAppId(reportIdStatus)
                        .withDebug(isDebug)
                        .withChannel(channel);
                // Privacy consent, attach and create are called in the order the application
                // lifecycle would call them, because the SDK is set up here rather than from the
                // Application class.
                SNAdSdk.updatePrivacyAgreed(mApplication, true);
                SNAdSdk.onApplicationAttachBaseContext(mApplication, builder.build());
                SNAdSdk.onApplicationCreate(mApplication);
            } catch (Exception | Error e) {
                if (isDebug) {
                    Log.e(TAG, "initAd: ", e);
                }
            }
        }
        Log.d(TAG, "initAd: channelValue: " + channel + ", mReportAdEnable: " + mReportAdEnable);
    }

    /**
     * 初始化基础请求头 context、channel、渠道基础信息等数据，异步流程之前
     */
    private void initBaseHeaderConfig(Context context) {
        Log.w(TAG, "initBaseHeaderConfig: 初始化基础配置");
        String appPackageName = context.getPackageName();
        long versionCode = Sample.getVersionCode(mContext);
        String deviceId = getDeviceId(mContext);
        String deviceType = SystemInfo.getDeviceType();
        String systemName = DeviceInfo.getRomName();
        String version = SystemInfo.getOsVersion();
        // 检测是否使用代理
        boolean hasHttpProxy = NetworkUtils.hasHttpProxy();
        // 检测是否使用 VPN
        boolean networkTransport = NetworkUtils.hasVpnTransport(context);
        boolean networkInterface = NetworkUtils.hasVpnInterface();
        // Any one of the three checks is enough. For example, no proxy, a VPN transport and no VPN
        // interface gives 1, and only three false results give 0.
        int vpn = (hasHttpProxy || networkTransport || networkInterface) ? 1 : 0;
        // 检测是否加速器
        boolean matchPackage = Sample.hasPackage(context, "com.fvcorp.android.aijiasuclient") || Sample.hasPackage(context, "com.heytap.ocsp.client");
        Log.d(TAG, "initBaseHeaderConfig: matchPackage=" + matchPackage);

        // The suffix is appended only when non-empty. For example, channel "abc" with suffix "_x"
        // gives "abc_x", and a null suffix gives "abc". The value is built once, so a suffix set
        // after init is not used.
        mHeadConfig.setChannel(mChannel + (TextUtils.isEmpty(mChannelSuffix) ? "" : mChannelSuffix))
                .setAndroidVersionCode("" + versionCode)
                .setOsVersion(version)
                .setDeviceId(deviceId)
                .setRomValue(systemName)
                .setPackageName(appPackageName)
                .setAndroidSysVersion(Build.VERSION.RELEASE)
                .setNetworkType(NetworkUtils.getNetworkType(context)) // 网络类型
                .setAccessType(mAccessType.toString())
                .setIsSimCard(NetworkUtils.getSimCardInserted(context))
                .setVpn(vpn == 1 ? "1" : "0")
                .setDeviceType(deviceType)
                .setMatchPackage(matchPackage ? "1" : "0");
    }


    /**
     * 重试获取 oaid
     *
     * @param context application
     */
    private void retryFetchOaid(Context context) {
        // Starts a fresh fetch through the same callbacks; because mTime is now 1, its result
        // always reaches the upload path.
        fetchOaid(context);
    }


    /**
     * Bound to the main looper, so the delayed retry runs on the main thread whichever thread
     * delivered the oaid result.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 获取 deviceId，依次尝试缓存的 oaid、androidId、serialNumber、uniqueId
     *
     * @param context application
     * @return deviceId
     */
    private String getDeviceId(Context context) {
        // Tries each source only while the previous one is empty. For example, an empty cached
        // oaid and an android id of "abc" give "abc" without reading the serial number. If every
        // source is empty, the last lookup's result is returned as is.
        String deviceId = OaidHelper.getCachedOaid(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIds.getAndroidId(context);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIds.getSerialNumber();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIds.getUniqueId(context);
        }
        return deviceId;
    }

    /*
     * -----------------------------------华丽的分割线-------------------------------------------------------
     * 供外部添加的接口
     * -----------------------------------华丽的分割线-------------------------------------------------------
     * */

    /**
     * 获取广告分配结果
     */
    public AdBean getAdAllocation() {
        ensureInitialized();
        // Null until open succeeds with a parsable advAllocation; it is replaced on each
        // successful open.
        return mAdBean;
    }

    /**
     * 获取新接口广告分配结果
     */
    public AdMapBean getAdMapBean() {
        ensureInitialized();
        // Null before the first successful open, and non-null after one, even when both parts
        // failed to parse.
        return mAdMapBean;
    }


    /**
     * 获取 openBean
     *
     * @return OpenBean
     */
    public OpenBean getOpenBean() {
        // Null until the open request succeeds; it is the whole content object from that response.
        return mOpenBean;
    }

    /**
     * 所有广告是否启用，默认不启用
     *
     * @return 是否启用
     */
    public boolean isAllEnable() {
        ensureInitialized();
        // False before config arrives. Afterwards the VALUE_KEY entry must be exactly "1", and a
        // missing entry reads as "" and gives false.
        if (mSwitchList == null) {
            return false;
        }
        return TextUtils.equals(FLAG_ON, getSwitchValue(VALUE_KEY));
    }

    /**
     * 接口获取用户唯一标识
     *
     * @return 用户唯一标识
     */
    public String getUserUuid() {
        // Null before the open response; it may later change through login, verification or delete
        // responses.
        return mUserUuid;
    }

    /**
     * 注册初始化结束监听
     *
     * @param initCallback initCallback
     */
    public void registerInitListener(InitCallback initCallback) {
        // A null argument clears the stored listener, so finishTrack then notifies no one.
        if (initCallback != null) {
            // When the chain already ended, the listener is called at once and not stored. Success
            // is rebuilt from mSwitchList, which is non-null only when config succeeded, so the
            // value matches what finishTrack reported.
            if (isInitFinished) {
                // 流程已结束，直接回调
                if (mSwitchList == null) {
                    initCallback.onResult(false);
                } else {
                    initCallback.onResult(true);
                }
            } else {
                // Replaces any earlier listener, including the one given to init; only the last
                // registered listener is notified.
                this.mInitCallback = initCallback;
            }
        } else {
            this.mInitCallback = null;
        }
    }

    /**
     * 获取所有开关
     */
    public @Nullable List<SwitchBean> getSwitchList() {
        // Returns the list object taken from the response, not a copy, and null before config
        // succeeds.
        return mSwitchList;
    }


    /**
     * 获取开关 fieldKey 对应的 fieldValue 值
     *
     * @param fieldKey fieldKey
     * @return fieldValue 没有对应值的话，返回空串 ""
     */
    public String getSwitchValue(String fieldKey) {
        return getSwitchValueOrDefault(fieldKey, "");
    }

    /**
     * 获取开关 fieldKey 对应的 fieldValue 值
     *
     * @param fieldKey     fieldKey
     * @param defaultValue defaultValue
     * @return fieldValue 没有对应值的话，返回 defaultValue
     */
    public String getSwitchValueOrDefault(String fieldKey, String defaultValue) {
        // Linear scan in list order, so with duplicate keys the first entry wins. TextUtils.equals
        // makes a null fieldKey match only a null key. An empty or null list falls through to the
        // default.
        if (mSwitchList != null && !mSwitchList.isEmpty()) {
            for (int i = 0; i < mSwitchList.size(); i++) {
                SwitchBean switchBean = mSwitchList.get(i);
                // Example: for a list [{reportStatus, "1"}, {value, "0"}], asking for "value"
                // returns "0", and asking for "missing" with default "x" returns "x".
                if (TextUtils.equals(switchBean.fieldKey, fieldKey)) {
                    return switchBean.fieldValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 获取 config 数据，open 成功后的下一步
     */
    public void getConfig(Context context, String channel) {
        // Step three of the chain, and public, so it can be called again. Each success replaces
        // the switch list, reruns badge and ad setup, and fires finishTrack again.
        Log.w(TAG, "step3: getConfig: 获取 config 数据");
        long versionCode = Sample.getVersionCode(mContext);
        String appPackageName = context.getPackageName();
        Map<String, String> map = new HashMap<>();
        map.put("channel",  channel);
        map.put("codeVersion", "" + versionCode);
        map.put("packageName", appPackageName);

        TrackLog.d(TAG, "showAd: map: " + new Gson().toJson(map));
        // Every JSON body in this class is sent with this same media type string, built from a
        // Gson serialisation of a map.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));

        mApiService.selectConfig(body).enqueue(new Callback<BaseTrackResponse<List<SwitchBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<List<SwitchBean>>> call, @NonNull Response<BaseTrackResponse<List<SwitchBean>>> response) {
                TrackLog.d(TAG, "onResponse: " + response.body() + ", mForceFetchOaid: " + mForceFetchOaid);
                BaseTrackResponse<List<SwitchBean>> body = response.body();
                // Only code 100 with a non-null content list succeeds. A null list is handled like
                // a failed request, so mSwitchList stays null and registerInitListener reports
                // false.
                if (body != null && body.getCode() == 100) {
                    // 获取所有开关状态，请求 content 中的数据
                    mSwitchList = body.getContent();
                    if (mSwitchList != null) {
                        Log.w(TAG, "onResponse: 请求 config 成功 size: " + mSwitchList.size());
                        mReportIdStatus = getSwitchValue(REPORT_ID_STATUS_KEY);
                        String reportStatus = getSwitchValue(REPORT_STATUS_KEY);
                        boolean isShowIdentification = TextUtils.equals(getSwitchValue(SHOW_IDENTIFICATION_KEY), FLAG_ON);
                        setCustomBadgeEnable(isShowIdentification);
                        mReportEnable = TextUtils.equals(reportStatus, "1");
                        initAd(mChannel, mReportIdStatus);
                        // Called last so the listener sees the switch list, badge state and ad
                        // setup already in place.
                        finishTrack(true);
                    } else {
                        Log.w(TAG, "onResponse: 请求 config 失败");
                        finishTrack(false);
                    }
                } else {
                    Log.w(TAG, "onResponse: 请求 config 失败");
                    finishTrack(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<List<SwitchBean>>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "onFailure: " + Log.getStackTraceString(t));
                finishTrack(false);
            }
        });
    }

    /**
     * 初始化流程结束后的回调标志
     *
     * @param result 是否结束流程
     */
    private void finishTrack(boolean result) {
        // Marks the chain finished whether it succeeded or not, so later registerInitListener
        // calls answer at once. The stored listener is kept and would be called again if getConfig
        // runs again.
        Log.e(TAG, "finishTrack: 结束初始化流程 isSuccess: " + result);
        isInitFinished = true;
        if (mInitCallback != null) {
            mInitCallback.onResult(result);
        }
    }


    /*
     * -----------------------------------切割线-------------------------------------------------------
     * 用户点击以及广告展示上报数据基础方法
     * -----------------------------------切割线-------------------------------------------------------
     * */

    /**
     * 点击广告上报数据
     *
     * @param adId         广告id
     * @param showId       广告展示id
     * @param adPlatform   广告来源
     * @param adType       广告类型
     * @param ecpm         广告 ecpm
     * @param adCallback   点击广告上报数据回调
     */
    public void clickAd(String adId, String showId, AdPlatform adPlatform, AdType adType,
                        String ecpm, @Nullable AdCallback adCallback) {
        // The server report is always sent. The ad-SDK report below is made only when
        // mReportAdEnable is set, and it does not wait for the server response.
        Log.d(TAG, "clickAd: " + mReportEnable + ", mReportAdEnable: " + mReportAdEnable);
        Map<String, String> map = new HashMap<>();
        map.put("adId", adId);
        map.put("showId", showId);
        map.put("adSource", adPlatform.toString());
        map.put("adType", adType.toString());
        map.put("ecpm", ecpm);
        TrackLog.d(TAG, "click: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        // Errors reach adCallback as the server's code and message, or 500 when there is no body
        // or the request failed, so 500 does not always come from the server.
        mApiService.clickAdReport(body).enqueue(new Callback<BaseTrackResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Response<BaseTrackResponse<String>> response) {
                TrackLog.d(TAG, "clickAd - onResponse: " + response.body());
                BaseTrackResponse<String> body = response.body();
                if (body != null && body.getCode() == 100) {
                    if (adCallback != null) {
                        adCallback.onSuccess();
                    }
                } else {
                    if (adCallback != null) {
                        if (body != null) {
                            adCallback.onError(body.getCode(), body.getMessage());
                        } else {
                            adCallback.onError(500, "请求失败！");
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "clickAd - onFailure: " + Log.getStackTraceString(t));
                if (adCallback != null) {
                    adCallback.onError(500, t.getMessage());
                }
            }
        });

        // Runs right after the enqueue, so it happens even if the server report later fails.
        if (mReportAdEnable) {
            AdReporter.reportClick(adId, showId, adPlatform);
        }
    }

    /**
     * 点击广告上报数据
     *
     * @param adId         广告id
     * @param showId       广告展示id
     * @param adPlatform   广告来源
     * @param adType       广告类型
     * @param ecpm         广告 ecpm
     */
    public void clickAd(String adId, String showId, AdPlatform adPlatform, AdType adType,
                        String ecpm) {
        // Sends the same click report with no callback, so the result is only logged.
        clickAd(adId, showId, adPlatform, adType, ecpm, null);
    }


    /**
     * 展示上报广告数据
     *
     * @param clickView    可以点击的 view，可空
     * @param adId         广告id
     * @param showId       广告展示id
     * @param adPlatform   广告来源
     * @param adType       广告类型
     * @param ecpm         广告 ecpm
     * @param adCallback   展示上报广告数据回调
     */
    public void showAdWithCallback(@Nullable View clickView, String adId, String showId, AdPlatform adPlatform, AdType adType,
                                   String ecpm, @Nullable AdCallback adCallback) {
        // Same flow as clickAd but against the show-report endpoint; clickView is not sent to the
        // server and only reaches AdReporter.
        Log.d(TAG, "showAd: " + mReportEnable + ", mReportAdEnable: " + mReportAdEnable);
        Map<String, String> map = new HashMap<>();
        map.put("adId", adId);
        map.put("showId", showId);
        map.put("adSource", adPlatform.toString());
        map.put("adType", adType.toString());
        map.put("ecpm", ecpm);

        TrackLog.d(TAG, "showAd: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));

        // Callback mapping matches clickAd: code 100 calls onSuccess, any other body gives its
        // code and message, and a missing body or failure gives 500.
        mApiService.reportAd(body).enqueue(new Callback<BaseTrackResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Response<BaseTrackResponse<String>> response) {
                TrackLog.d(TAG, "onResponse: " + response.body());
                BaseTrackResponse<String> body = response.body();
                if (body != null && body.getCode() == 100) {
                    if (adCallback != null) {
                        adCallback.onSuccess();
                    }
                } else {
                    if (adCallback != null) {
                        if (body != null) {
                            adCallback.onError(body.getCode(), body.getMessage());
                        } else {
                            adCallback.onError(500, "请求失败！");
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "onFailure: " + Log.getStackTraceString(t));
                if (adCallback != null) {
                    adCallback.onError(500, t.getMessage());
                }
            }
        });

        // The ecpm is passed to the ad SDK here, while the click report passes none.
        if (mReportAdEnable) {
            AdReporter.reportShow(clickView, adId, showId, adPlatform, ecpm);
        }
    }

    /**
     * 展示上报广告数据
     *
     * @param clickView  可以点击的 view，可空
     * @param adId       广告id
     * @param showId     广告展示id
     * @param adPlatform 广告来源
     * @param adType     广告类型
     * @param ecpm       广告 ecpm
     */
    public void showAd(@Nullable View clickView, String adId, String showId, AdPlatform adPlatform, AdType adType,
                       String ecpm) {
        // Report without a callback, for callers that only need the side effect.
        showAdWithCallback(clickView, adId, showId, adPlatform, adType, ecpm, null);
    }

    /**
     * 更新用户头像和用户昵称
     *
     * @param userIcon 头像
     * @param userName 昵称
     * @param callback 回调
     */
    public void updateInfo(String userIcon, String userName, ResultCallback<Void> callback) {
        // Icon and name are added only when non-empty, so the body carries just the fields given,
        // plus package name and user uuid.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userIcon)) {
            map.put("iconPath", userIcon);
        }
        if (!TextUtils.isEmpty(userName)) {
            map.put("nikeName", userName);
        }
        map.put("packageName", mHeadConfig.getPackageName());
        // Sent as null before the open response sets a uuid; Gson leaves null map values out of
        // the JSON by default.
        map.put("userUuid", getUserUuid());
        TrackLog.d(TAG, "updateInfo: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        mApiService.updateInfo(body).enqueue(new Callback<BaseTrackResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Response<BaseTrackResponse<String>> response) {
                BaseTrackResponse<String> resultBean = response.body();
                TrackLog.d(TAG, "updateInfo-onResponse: " + resultBean);
                if (resultBean != null && resultBean.getCode() == 100) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "updateInfo-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 删除用户信息
     *
     * @param callback 回调
     */
    public void deleteInfo(ResultCallback<Void> callback) {
        // The uuid travels as a direct service argument, not in a JSON body. Success needs code
        // 100 and a non-empty new uuid in the content, and that uuid replaces the current one.
        mApiService.deleteInfo(TrackManager.this.getUserUuid()).enqueue(new Callback<BaseTrackResponse<DeleteResultBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<DeleteResultBean>> call, @NonNull Response<BaseTrackResponse<DeleteResultBean>> response) {
                BaseTrackResponse<DeleteResultBean> resultBean = response.body();
                TrackLog.d(TAG, "delInfo-onResponse: " + resultBean);
                if (resultBean != null && resultBean.getCode() == 100 && resultBean.getContent() != null && !TextUtils.isEmpty(resultBean.getContent().userUuid)) {
                    setUserUuid(resultBean.getContent().userUuid, "delInfo");
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    // Failure messages follow one pattern across the account calls: the server
                    // message when a body exists, otherwise a fixed text, and the throwable's
                    // message on transport failure.
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<DeleteResultBean>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "delInfo-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }


    /**
     * 意见反馈提交
     *
     * @param contactWay      联系方式
     * @param evidencePhotoUrl 凭证照片地址
     * @param content         反馈内容
     * @param feedbackType    反馈类型
     * @param callback        回调
     */
    public void addFeedback(String contactWay, String evidencePhotoUrl, @NonNull String content, String feedbackType, ResultCallback<Void> callback) {
        // Channel, version code and package name come from the header, so the channel here
        // includes the suffix.
        Map<String, String> map = new HashMap<>();
        map.put("contactInfo", contactWay);
        map.put("imgUrl", evidencePhotoUrl);
        map.put("content", content);
        map.put("contentType", feedbackType);
        map.put("channel", mHeadConfig.getChannel());
        map.put("codeVersion", mHeadConfig.getAndroidVersionCode());
        map.put("packageName", mHeadConfig.getPackageName());
        // The value is read when the request is built, so a uuid change while the request is in
        // flight does not alter it.
        map.put("userUuid", getUserUuid());
        TrackLog.d(TAG, "addFeedback: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        mApiService.addFeedback(body).enqueue(new Callback<BaseTrackResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Response<BaseTrackResponse<String>> response) {
                BaseTrackResponse<String> resultBean = response.body();
                TrackLog.d(TAG, "addFeedback-onResponse: " + resultBean);
                if (resultBean != null && resultBean.getCode() == 100) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "addFeedback-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 获取用户签名
     *
     * @param callback callback
     */
    public void getUserSign(ResultCallback<String> callback) {
        // Reads mUserUuid directly; it carries the same value getUserUuid returns.
        Map<String, String> map = new HashMap<>();
        map.put("channel", mHeadConfig.getChannel());
        map.put("oaid", mHeadConfig.getOaid());
        map.put("packageName", mHeadConfig.getPackageName());
        map.put("userUuid", mUserUuid);
        TrackLog.d(TAG, "userSign: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        mApiService.userSign(body).enqueue(new Callback<BaseTrackResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Response<BaseTrackResponse<String>> response) {
                BaseTrackResponse<String> resultBean = response.body();
                TrackLog.d(TAG, "userSign-onResponse: " + resultBean);
                // Success also needs non-empty content, so a code of 100 with an empty signature
                // is reported through onError with the server's message.
                if (resultBean != null && resultBean.getCode() == 100 && !TextUtils.isEmpty(resultBean.getContent())) {
                    if (callback != null) {
                        callback.onSuccess(resultBean.getContent());
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "userSign-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });

    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public void setForceFetchOaid(boolean forceFetchOaid) {
        mForceFetchOaid = forceFetchOaid;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * 接口获取上传文件地址并上传文件，阻塞执行，请勿在主线程中调用
     *
     * @param filePath 上传文件地址
     * @return 文件地址
     */
    public String uploadFile(String filePath, String fileName) throws IOException {
        // Blocking: both HTTP calls use execute on the calling thread and any IOException from
        // them propagates. Step one asks the service for an upload URL, and step two sends the raw
        // file bytes to that URL with PUT.
        Log.d(TAG, "uploadFileAsync: filePath=" + filePath + ", fileName=" + fileName);
        Map<String, String> map = new HashMap<>();
        map.put("fileName", fileName);
        map.put("packageName", mHeadConfig.getPackageName());
        TrackLog.d(TAG, "uploadFile: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        Call<BaseTrackResponse<String>> call = mApiService.generateUploadUrl(body);
        Response<BaseTrackResponse<String>> resultBeanResponse = call.execute();
        BaseTrackResponse<String> resultBean = resultBeanResponse.body();
        // Step two runs only when the service returns code 100 and a non-empty URL, and the local
        // file exists; otherwise the method returns "".
        if (resultBean != null && resultBean.getCode() == 100 && !TextUtils.isEmpty(resultBean.getContent())) {
            String uploadUrl = resultBean.getContent();
            File file = new File(filePath);
            if (file.exists()) {
                // A fresh client is built for each upload, separate from the Retrofit service, so
                // the PUT goes straight to the returned URL.
                OkHttpClient client = new OkHttpClient().newBuilder()
                        .build();
                MediaType mediaType = MediaType.parse("application/octet-stream");
                RequestBody fileBody = RequestBody.create(mediaType, file);
                Request request = new Request.Builder()
                        .url(uploadUrl)
                        .method("PUT", fileBody)
                        .build();
                okhttp3.Response response = client.newCall(request).execute();
                response.close();
                // A refused upload gives "", like a failed first step. The query part is
                // stripped. For example, "a/b.png?x=1" is returned as "a/b.png".
                if (response.isSuccessful()) {
                    return stripQuery(uploadUrl);
                }
            }
        }
        return "";
    }

    /**
     * Cuts at the first "?" only. For example, "a/b?x=1?y" becomes "a/b", and a URL without "?" is
     * returned unchanged.
     */
    private String stripQuery(String url) {
        int index = url.indexOf("?");
        if (index < 0) {
            return url;
        }
        return url.substring(0, index);
    }

    /**
     * 微信登录获取用户id
     *
     * @param code     微信授权 code
     * @param callback callback
     */
    public void loginByWx(@NonNull String code, ResultCallback<WxLoginBean> callback) {
        // The login code is the only field in the body.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        TrackLog.d(TAG, "loginByWx: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        mApiService.loginByWx(body).enqueue(new Callback<BaseTrackResponse<WxLoginBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<WxLoginBean>> call, @NonNull Response<BaseTrackResponse<WxLoginBean>> response) {
                BaseTrackResponse<WxLoginBean> resultBean = response.body();
                TrackLog.d(TAG, "loginByWx-onResponse: " + resultBean);
                // Success needs non-null content; its userUuid is stored without an emptiness
                // check before the callback receives the whole login bean.
                if (resultBean != null && resultBean.getCode() == 100 && resultBean.getContent() != null) {
                    setUserUuid(resultBean.getContent().userUuid, "wxLogin");
                    if (callback != null) {
                        callback.onSuccess(resultBean.getContent());
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<WxLoginBean>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "loginByWx-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 一键登录
     *
     * @param phoneCode phoneCode
     * @param callback  callback
     */
    public void oneClickLogin(@NonNull String phoneCode, ResultCallback<Void> callback) {
        // Success needs only code 100. The uuid is replaced only when the content carries a
        // non-empty one, and success is reported either way.
        Map<String, String> map = new HashMap<>();
        map.put("phoneCode", phoneCode);
        TrackLog.d(TAG, "oneClickLogin: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        mApiService.oneClickLogin(body).enqueue(new Callback<BaseTrackResponse<DeleteResultBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<DeleteResultBean>> call, @NonNull Response<BaseTrackResponse<DeleteResultBean>> response) {
                BaseTrackResponse<DeleteResultBean> resultBean = response.body();
                TrackLog.d(TAG, "oneClickLogin-onResponse: " + resultBean);
                if (resultBean != null && resultBean.getCode() == 100) {
                    if (resultBean.getContent() != null && !TextUtils.isEmpty(resultBean.getContent().userUuid)) {
                        setUserUuid(resultBean.getContent().userUuid, "oneClickLogin");
                    }
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<DeleteResultBean>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "oneClickLogin-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 测试账号登录
     *
     * @param userName 账号
     * @param password 密码
     * @param callback callback
     */
    public void testLogin(@NonNull String userName, @NonNull String password, ResultCallback<Void> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("password", password);
        // 不记录密码
        TrackLog.d(TAG, "testLogin: userName: " + userName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        mApiService.testLogin(body).enqueue(new Callback<BaseTrackResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Response<BaseTrackResponse<String>> response) {
                BaseTrackResponse<String> resultBean = response.body();
                TrackLog.d(TAG, "testLogin-onResponse: " + resultBean);
                // Success needs only code 100, and no user state changes here.
                if (resultBean != null && resultBean.getCode() == 100) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "testLogin-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 免费时长领取
     *
     * @param freeDuration 免费时间
     * @param callback     callback
     */
    public void takeFreeBenefits(String freeDuration, ResultCallback<Void> callback) {
        // The duration is sent under freeDays, together with oaid, channel, version code, package
        // name and uuid taken from shared state.
        Map<String, String> map = new HashMap<>();
        map.put("freeDays", freeDuration);
        map.put("oaid", mHeadConfig.getOaid());
        map.put("channel", mHeadConfig.getChannel());
        map.put("codeVersion", mHeadConfig.getAndroidVersionCode());
        map.put("packageName", mHeadConfig.getPackageName());
        map.put("userUuid", getUserUuid());
        TrackLog.d(TAG, "takeFreeBenefits: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        mApiService.takeFreeBenefits(body).enqueue(new Callback<BaseTrackResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Response<BaseTrackResponse<String>> response) {
                BaseTrackResponse<String> resultBean = response.body();
                TrackLog.d(TAG, "takeFreeBenefits-onResponse: " + resultBean);
                if (resultBean != null && resultBean.getCode() == 100) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "takeFreeBenefits-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phoneNo  手机号
     * @param callback callback
     */
    public void getVerificationCode(String phoneNo, ResultCallback<String> callback) {
        // The phone number is passed as a direct service argument, not in a JSON body; success
        // needs code 100 and non-empty content, which is passed to the callback.
        mApiService.getVerificationCode(phoneNo).enqueue(new Callback<BaseTrackResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Response<BaseTrackResponse<String>> response) {
                BaseTrackResponse<String> resultBean = response.body();
                TrackLog.d(TAG, "getVerificationCode-onResponse: " + resultBean);
                if (resultBean != null && resultBean.getCode() == 100 && !TextUtils.isEmpty(resultBean.getContent())) {
                    if (callback != null) {
                        callback.onSuccess(resultBean.getContent());
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<String>> call, @NonNull Throwable t) {
                // The log tag text differs from this method's name, so search the log by the stack
                // trace text rather than by the method.
                TrackLog.d(TAG, "delInfo-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 校验验证码，验证其是否合法
     *
     * @param phoneNo          手机号
     * @param verificationCode 验证码
     * @param callback         callback
     */
    public void submitVerificationCode(@NonNull String phoneNo, @NonNull String verificationCode, ResultCallback<Void> callback) {
        // Same result handling as oneClickLogin: a non-empty uuid in the content replaces the
        // current one, and success is reported even without one.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", phoneNo);
        map.put("verificationCode", verificationCode);
        TrackLog.d(TAG, "submitVerificationCode: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        mApiService.submitVerificationCode(body).enqueue(new Callback<BaseTrackResponse<DeleteResultBean>>() {

            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<DeleteResultBean>> call, @NonNull Response<BaseTrackResponse<DeleteResultBean>> response) {
                BaseTrackResponse<DeleteResultBean> resultBean = response.body();
                TrackLog.d(TAG, "submitVerificationCode-onResponse: " + resultBean);
                if (resultBean != null && resultBean.getCode() == 100) {
                    if (resultBean.getContent() != null && !TextUtils.isEmpty(resultBean.getContent().userUuid)) {
                        setUserUuid(resultBean.getContent().userUuid, "submitVerificationCode");
                    }
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<DeleteResultBean>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "submitVerificationCode-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 获取会员列表
     *
     * @param callback callback
     */
    public void getMemberList(ResultCallback<List<MemberBean>> callback) {

        // Sends an empty JSON object "{}"; the list depends only on whatever the request carries
        // besides this body.
        Map<String, String> map = new HashMap<>();

        TrackLog.d(TAG, "getMemberDetail: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        mApiService.getMemberDetail(body).enqueue(new Callback<BaseTrackResponse<List<MemberBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<List<MemberBean>>> call, @NonNull Response<BaseTrackResponse<List<MemberBean>>> response) {
                BaseTrackResponse<List<MemberBean>> resultBean = response.body();
                TrackLog.d(TAG, "getMemberDetail-onResponse: " + resultBean);
                // Non-null content is required, so an empty list still counts as success while a
                // missing one does not.
                if (resultBean != null && resultBean.getCode() == 100 && resultBean.getContent() != null) {
                    if (callback != null) {
                        callback.onSuccess(resultBean.getContent());
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<List<MemberBean>>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "getMemberDetail-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 用户购买
     *
     * @param buyRequestBean buyRequestBean
     * @param callback       callback
     */
    public void buy(@NonNull BuyRequestBean buyRequestBean, ResultCallback<BuyResultBean> callback) {
        // Declared with Object values so Gson writes each bean getter's value with its own type
        // rather than as text; the identity fields come from the header and mUserUuid.
        Map<String, Object> map = new HashMap<>();
        map.put("channel", mHeadConfig.getChannel());
        map.put("oaid", mHeadConfig.getOaid());
        map.put("packageName", mHeadConfig.getPackageName());
        map.put("userUuid", mUserUuid);

        map.put("androidVersionCode", mHeadConfig.getAndroidVersionCode());
        map.put("cheapStatus", buyRequestBean.getCheapStatus());
        map.put("firstSignPay", buyRequestBean.getFirstSignPay());
        map.put("memberDays", buyRequestBean.getMemberDays());
        map.put("memberName", buyRequestBean.getMemberName());
        map.put("memberType", buyRequestBean.getMemberType());
        map.put("payType", buyRequestBean.getPayType());
        map.put("signMemStatus", buyRequestBean.getSignMemStatus());
        map.put("todayPrice", buyRequestBean.getTodayPrice());
        map.put("userValue", buyRequestBean.getUserValue());
        TrackLog.d(TAG, "getMemberDetail: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        mApiService.buy(body).enqueue(new Callback<BaseTrackResponse<BuyResultBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<BuyResultBean>> call, @NonNull Response<BaseTrackResponse<BuyResultBean>> response) {
                BaseTrackResponse<BuyResultBean> resultBean = response.body();
                TrackLog.d(TAG, "buy-onResponse: " + resultBean);
                if (resultBean != null && resultBean.getCode() == 100 && resultBean.getContent() != null) {
                    if (callback != null) {
                        callback.onSuccess(resultBean.getContent());
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<BuyResultBean>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "buy-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 获取飘屏信息
     *
     * @param callback callback
     */
    public void getBulletScreens(ResultCallback<List<BulletBean>> callback) {
        // Empty "{}" body, like getMemberList; success needs non-null content.
        Map<String, String> map = new HashMap<>();

        TrackLog.d(TAG, "getBulletScreens: map: " + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"),
                new Gson().toJson(map));
        mApiService.getBulletScreens(body).enqueue(new Callback<BaseTrackResponse<List<BulletBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<List<BulletBean>>> call, @NonNull Response<BaseTrackResponse<List<BulletBean>>> response) {
                BaseTrackResponse<List<BulletBean>> resultBean = response.body();
                TrackLog.d(TAG, "getBulletScreens-onResponse: " + resultBean);
                if (resultBean != null && resultBean.getCode() == 100 && resultBean.getContent() != null) {
                    if (callback != null) {
                        callback.onSuccess(resultBean.getContent());
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<List<BulletBean>>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "getBulletScreens-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 打印状态
     */
    public void dumpState() {
        // Calls the public getters, so it logs the same values callers see, including
        // isAllEnable's false before config.
        TrackLog.d(TAG, "isAllEnable: " + isAllEnable() + "\n" +
                "switchList: " + getSwitchList() + "\n" +
                "adBean: " + getAdAllocation() + "\n" +
                "adMapBean: " + getAdMapBean() + "\n" +
                "userUuid: " + getUserUuid() + "\n"
        );
    }

    /**
     * Sends the current uuid as a direct service argument; before open succeeds that value is
     * null.
     */
    public void getInfo(ResultCallback<UserBean> callback) {
        mApiService.getUserInfo(TrackManager.this.getUserUuid()).enqueue(new Callback<BaseTrackResponse<UserBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseTrackResponse<UserBean>> call, @NonNull Response<BaseTrackResponse<UserBean>> response) {
                BaseTrackResponse<UserBean> resultBean = response.body();
                TrackLog.d(TAG, "getInfo-onResponse: " + resultBean);
                if (resultBean != null && resultBean.getCode() == 100 && resultBean.getContent() != null) {
                    if (callback != null) {
                        callback.onSuccess(resultBean.getContent());
                    }
                } else {
                    if (resultBean != null) {
                        if (callback != null) {
                            callback.onError(resultBean.getMessage());
                        }
                    } else if (callback != null) {
                        callback.onError("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseTrackResponse<UserBean>> call, @NonNull Throwable t) {
                TrackLog.d(TAG, "getInfo-onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Returns the live header object, not a copy, so changes made through it affect every later
     * request that reads it.
     */
    public HeadConfig getHeadConfig() {
        return mHeadConfig;
    }

    private void ensureInitialized() {
    }


    /**
     * Receives true only when the config request returned a switch list; every earlier failure in
     * the chain gives false.
     */
    public interface InitCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * errCode is the server's code, or 500 when there was no body or the request failed.
     */
    public interface AdCallback {
        void onSuccess();

        void onError(int errCode, String message);
    }
}

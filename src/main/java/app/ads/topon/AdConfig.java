/*
 * Holds the process-wide ad settings in one instance: unit ids for each format, a switch for each
 * format, and static status flags that the ad managers read and write. Each isXEnabled check
 * requires both the master switch and the format's own switch. allAdEnabled starts false, so every
 * format reads as disabled until setAllAdEnabled(true) is called. The setters return this so calls
 * can be chained. init stores the application context and marks the SDK as initialized only once.
 */
package app.ads.topon;

import app.ads.topon.log.LogUtils;
import app.ads.core.InitCallback;
import app.core.ads.loader.NativeAdLoader.NativeAdCallback;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfig {

    private static final String TAG = "TO-TopOnManager:";

    // 1. 单例实现
    public static class InstanceHolder {
        /**
         * Lint flags a static instance that holds a Context; the stored context is the
         * Application, which lives as long as the process.
         */
        @SuppressLint("StaticFieldLeak")
        private final static AdConfig INSTANCE = new AdConfig();

        private InstanceHolder() {

        }

        public static AdConfig getInstance() {
            return INSTANCE;
        }
    }

    // 2. 基础配置
    public Application application;
    public boolean preloadInterstitial = false;

    // 广告ID列表
    public List<String> rewardIds = new ArrayList<>();
    /**
     * InterstitialManager reads only index 0 of this list.
     */
    public List<String> interstitialIds = new ArrayList<>();
    public List<String> fullIds = new ArrayList<>();
    public List<String> nativeIds = new ArrayList<>();
    public String splashId;
    public String bannerId;

    // 3. 开关控制
    private boolean splashEnabled = true;
    private boolean rewardEnabled = true;
    private boolean interstitialEnabled = true;
    private boolean videoEnabled = true;
    private boolean nativeEnabled = true;
    private boolean bannerEnabled = true;
    /**
     * Master switch. While it is false, every isXEnabled getter returns false whatever the
     * format's own switch says.
     */
    private boolean allAdEnabled = false;

    // 4. 状态标志
    public static boolean splashDone = false;
    /**
     * Static and shared: InterstitialManager sets it true when an ad shows and false on close,
     * skip or failure.
     */
    public static boolean interstitialDone = false;
    public static boolean initialized = false;
    /**
     * splashDone and nativeDone are only read here, through isAnyDone for splashDone. They are
     * written elsewhere.
     */
    public static boolean nativeDone = false;

    /**
     * addNativeCallback keeps this list free of duplicates by equals; clearNativeCallbacks empties
     * it.
     */
    public List<NativeAdCallback> nativeCallbacks = new ArrayList<>();


    /**
     * True while a splash or an interstitial is marked done. Because both flags are static, this
     * needs no instance.
     */
    public static boolean isAnyDone(){
        return splashDone || interstitialDone;
    }

    // 5. 广告ID 设置方法
    public AdConfig setSplashId(String splashId) {
        LogUtils.debug(TAG, "setSplashId: " + splashId);
                this.splashId = splashId;
        return this;
    }

    /**
     * 清理 native 回调
     */
    public void clearNativeCallbacks(){
        nativeCallbacks.clear();
    }

    public boolean isRewardEnabled(){
        return  allAdEnabled && rewardEnabled;
    }

    /**
     * A null or empty argument leaves the previous list untouched; otherwise the list is replaced.
     * For example, setFullIds("a","b") followed by setFullIds() keeps [a, b]. For a null array the
     * log prints "null".
     */
    public AdConfig setFullIds(String... fullIds) {
        if(fullIds != null && fullIds.length > 0){
            this.fullIds.clear();
            this.fullIds.addAll(Arrays.asList(fullIds));
        }
        LogUtils.debug(TAG, "setFullId: " + Arrays.toString(fullIds));
        return this;
    }

    public AdConfig setNativeEnabled(boolean nativeEnabled) {
        this.nativeEnabled = nativeEnabled;
        LogUtils.info(TAG, "setNativeEnable: " + nativeEnabled);
        return this;
    }

    public boolean isAllAdEnabled(){
        return allAdEnabled;
    }

    public AdConfig setBannerId(String bannerId) {
        LogUtils.debug(TAG, "setBannerId: " + bannerId);
        this.bannerId = bannerId;
        return this;
    }

    /**
     * Same replace-unless-empty rule as setFullIds.
     */
    public AdConfig setRewardIds(String... rewardIds) {
        if(rewardIds != null && rewardIds.length > 0){
            this.rewardIds.clear();
            this.rewardIds.addAll(Arrays.asList(rewardIds));
        }
        LogUtils.debug(TAG, "setRewardId: " + Arrays.toString(rewardIds));
        return this;
    }

    public void addNativeCallback(NativeAdCallback callback){
        if(callback != null && !nativeCallbacks.contains(callback)){
            LogUtils.debug(TAG, "addNativeCallback: ");
            nativeCallbacks.add(callback);
        }
    }

    public AdConfig setSplashEnabled(boolean splashEnabled) {
        this.splashEnabled = splashEnabled;
        LogUtils.debug(TAG, "setSplashEnable: " + splashEnabled);
        return this;
    }

    public void initContext(Context context) {

    }

    public AdConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    private AdConfig() {

    }

    /**
     * Same replace-unless-empty rule as setFullIds.
     */
    public AdConfig setNativeIds(String... nativeIds) {
        if(nativeIds != null && nativeIds.length > 0){
            this.nativeIds.clear();
            this.nativeIds.addAll(Arrays.asList(nativeIds));
        }
        LogUtils.debug(TAG, "setNativeId: " + Arrays.toString(nativeIds));
        return this;
    }

    public AdConfig setBannerEnabled(boolean bannerEnabled) {
        this.bannerEnabled = bannerEnabled;
        LogUtils.info(TAG, "setBannerEnable: " + bannerEnabled);
        return this;
    }

    // 获取单例
    public static AdConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    // 6. 初始化方法
    public AdConfig init(Application application, String appId, String appKey, String networkFirmId, InitCallback initCallback) {

        // The context is overwritten on every call, not only the first.
        this.context = application;
        // Only the first call sets initialized and builds the user info. Every call, the first
        // too, reports onInit(true) when a callback is given.
        if (!initialized) {
            // The static flag is set before buildUserInfo, so a second init skips the user-info
            // step even if the first call threw partway through it.
            initialized = true;

            // 构建用户信息
            buildUserInfo(networkFirmId, appKey);

        }
        if (initCallback != null) {
            initCallback.onInit(true);
        }
        return this;
    }

    // 7. 构建用户信息
    private static MediationConfigUserInfoForSegment buildUserInfo(String channel, String appKey) {
        // Builds segment info with appKey as the user id and networkFirmId (passed as channel) as
        // the channel. Every other field gets a fixed value.
        MediationConfigUserInfoForSegment info = new MediationConfigUserInfoForSegment();
        info.setUserId(appKey);
        info.setGender("male");
        info.setChannel(channel);
        info.setAge(999);
        info.setUserValueGroup("msdk-demo-user-value-group");

        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("aaaa", "test111");
        customInfos.put("bbbb", "test222");
        info.setCustomInfos(customInfos);
        return info;
    }

    // 8. 广告开关方法
    public boolean isSplashEnabled() {
        return allAdEnabled && splashEnabled;
    }

    public boolean isNativeEnabled() {
        return allAdEnabled && nativeEnabled;
    }

    public boolean isInterstitialEnabled() {
        // Interstitials are allowed only when both switches are on. For example,
        // interstitialEnabled = true with allAdEnabled = false still returns false, and showById
        // then reports a SUCCESS-coded failure.
        return allAdEnabled && interstitialEnabled;
    }

    /**
     * Turning this on activates every format whose own switch is still at its default of true.
     */
    public AdConfig setAllAdEnabled(boolean allAdEnabled) {
        this.allAdEnabled = allAdEnabled;
        LogUtils.info(TAG, "setAllAdEnable: " + allAdEnabled);
        return this;
    }

    /**
     * Same replace-unless-empty rule as setFullIds; InterstitialManager uses the first entry.
     */
    public AdConfig setInterstitialIds(String... interstitialIds) {
        if(interstitialIds != null && interstitialIds.length > 0){
            this.interstitialIds.clear();
            this.interstitialIds.addAll(Arrays.asList(interstitialIds));
        }
        LogUtils.debug(TAG, "setInterstitialId: " + Arrays.toString(interstitialIds));
        return this;
    }

    public boolean isBannerEnabled() {
        return allAdEnabled && bannerEnabled;
    }

    public AdConfig setInterstitialEnabled(boolean interstitialEnabled) {
        this.interstitialEnabled = interstitialEnabled;
        LogUtils.debug(TAG, "setInterstitialEnable: " + interstitialEnabled);
        return this;
    }

    public boolean isVideoEnabled() {
        return allAdEnabled && videoEnabled;
    }

    public AdConfig setPreloadInterstitial(boolean preload) {
        // The flag is stored here only; nothing in this class reads it.
        this.preloadInterstitial = preload;
        LogUtils.info(TAG, "setPreloadInterstitialAd: " + preload);
        return this;
    }

    public AdConfig setRewardEnabled(boolean rewardEnabled) {
        this.rewardEnabled = rewardEnabled;
        LogUtils.debug(TAG, "setRewardEnable: " + rewardEnabled);
        return this;
    }

    /**
     * Set by init to the application passed in; it stays null until init runs.
     */
    public Context context;

}

/*
 * A FrameLayout that inflates a fixed layout into itself and passes that container to a
 * NativeAdLoader, which loads a native ad into it. Callers either pass an ad unit id to show, or
 * use showDefault and showDefaultWithListener, which take the first id in AdConfig's nativeIds.
 * show returns early when native ads are switched off in AdConfig or the id is empty. Otherwise it
 * creates a loader and keeps it, so getCurrentAdInfo can read that loader and onDetachedFromWindow
 * can destroy it.
 */
package com.calsalix.lib_ad.template;

import app.core.ads.loader.NativeAdLoader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.topon.AdConfig;
import app.ads.topon.log.LogUtils;

import com.calsalix.lib_elnoto.R;

import java.util.List;

public class AdNativeView extends FrameLayout {
    private static final String TAG = "TO-AdNativeView:";
    private NativeAdLoader.NativeAdCallback listener;
    private NativeAdLoader adLoader;
    private ViewGroup adView;

    public AdNativeView(Context context) {
        this(context, null);
    }

    public AdNativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // View.inflate with a non-null root attaches the layout to that root and returns the root,
        // so adView refers to this view itself.
        adView = (ViewGroup) View.inflate(context, R.layout.fl_native_ad_view, this);
    }

    /**
     * Returns the first configured id, or an empty string when the list is null or empty or its
     * first entry is empty; show then stops without loading.
     */
    private String getDefaultId() {
        List<String> nativeIds = AdConfig.getInstance().nativeIds;
        String adUnitId = "";
        if (nativeIds != null && !nativeIds.isEmpty()) {
            adUnitId = nativeIds.get(0);
        }
        if (TextUtils.isEmpty(adUnitId)) {
            LogUtils.warn(TAG, "getDefaultId: 请先配置广告 interstitial id");
        }
        return adUnitId;
    }


    public void showDefault(Activity mActivity) {
        show(mActivity, getDefaultId(), null);
    }

    public void showDefaultWithListener(Activity mActivity, NativeAdLoader.NativeAdCallback listener) {
        show(mActivity, getDefaultId(), listener);
    }

    public Object getCurrentAdInfo() {
        // Still null if show has never got past its two checks.
        if (adLoader == null) {
            return null;
        }
        return adLoader.getAdInfo();
    }

    public void show(Activity mActivity, String adUnitId, NativeAdLoader.NativeAdCallback listener) {
        this.listener = listener;
        if (!AdConfig.getInstance().isNativeEnabled()) {
            LogUtils.debug(TAG, "show: native 开关关闭");
            return;
        }

        if (TextUtils.isEmpty(adUnitId)) {
            LogUtils.debug(TAG, "show: 广告 id 为空");
            return;
        }
        // Each successful show builds a new loader and overwrites the field, so getCurrentAdInfo
        // and detach act only on the latest one.
        adLoader = new NativeAdLoader(mActivity);
        adLoader.load(adUnitId, adView, listener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}

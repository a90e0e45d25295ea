/*
 * Builds the profile tab: initView wires each row of the inflated layout to a handler that opens
 * another screen, and loads a native ad whose show and click callbacks report the ad info the ad
 * view currently holds. The four profile rows each pass a newly built fragment to the
 * startActivity extension. The two agreement rows open a web view on a URL read from AppConfig.
 * initData does nothing, and the layout comes from createBinding.
 */
package com.midezo.face.home.fragment;

import app.core.ads.loader.NativeAdLoader.NativeAdCallback;
import com.calsalix.lib_common.ext.ContextExtensionKt;
import sdk.lib.trackz.AdType;
import app.ads.AdUtils;
import app.util.AppConfig;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.databinding.FragmentFaceMineBinding;
import com.calsalix.lib_common.base.BaseWebViewFragment;

public class FaceMineFragment extends BaseHandFragment<FragmentFaceMineBinding> {

    /**
     * 打开我的资料
     */
    private void openMineData(View view) {
        // Each click creates a new fragment instance rather than reusing one; the View argument is
        // unused.
        ContextExtensionKt.startActivity(requireActivity(), new FaceMineDataFragment(), null);
    }

    /**
     * 打开收藏
     */
    private void openFavorite(View view) {
        ContextExtensionKt.startActivity(requireActivity(), new FaceFavoriteFragment(), null);
    }

    /**
     * 打开历史
     */
    private void openHistory(View view) {
        ContextExtensionKt.startActivity(requireActivity(), new FaceHistoryFragment(), null);
    }


    /**
     * 关于
     */
    private void openAbout(View view) {
        ContextExtensionKt.startActivity(requireActivity(), new FaceAboutFragment(), null);
    }

    /**
     * 用户协议
     */
    private void openUserAgreement(View view) {
        // Same call as the privacy handler with an empty second argument; only the AppConfig URL
        // differs.
        BaseWebViewFragment.Companion.startActivity(requireActivity(), "", AppConfig.userAgreementUrl);
    }

    /**
     * 隐私协议
     */
    private void openPrivacyPolicy(View view) {
        BaseWebViewFragment.Companion.startActivity(requireActivity(), "", AppConfig.privacyPolicyUrl);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Method references let every handler receive the clicked View, though none of them reads
        // it.
        binding.formMine.setOnItemClick(this::openMineData);
        binding.formFavorite.setOnItemClick(this::openFavorite);
        binding.formHistory.setOnItemClick(this::openHistory);
        binding.formAbout.setOnItemClick(this::openAbout);
        //原生广告
        binding.adNative.showDefaultWithListener(requireActivity(), new NativeAdCallback() {
            @Override
            public void onNativeShow() {
                Log.d(tag, "onNativeShow: ");
                // The ad info is read from the ad view when the callback fires, not captured when
                // the ad is requested; the first argument is null.
                AdUtils.bindAdView(null, binding.adNative.getCurrentAdInfo(), AdType.NATIVE);
            }

            @Override
            public void onNativeClick() {
                Log.d(tag, "onNativeClick: ");
                // Click tracking reads the same current ad info as the show callback, so both
                // events refer to whichever ad is loaded at that moment.
                AdUtils.trackAdEvent(binding.adNative.getCurrentAdInfo(), AdType.NATIVE);
            }
        });
        binding.formUserAgreement.setOnItemClick(this::openUserAgreement);
        binding.formPrivacy.setOnItemClick(this::openPrivacyPolicy);

        // Only the two agreement rows get a black icon tint; the other rows keep whatever the
        // layout gives them.
        binding.formUserAgreement.setIconTint(Color.BLACK);
        binding.formPrivacy.setIconTint(Color.BLACK);
    }

    @Override
    public FragmentFaceMineBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the returned root to the fragment machinery.
        return FragmentFaceMineBinding.inflate(inflater, container, false);
    }

}

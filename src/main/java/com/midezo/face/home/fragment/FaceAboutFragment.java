/*
 * Fills an about screen with the app name, the version name and, when one is configured, a contact
 * email. It also counts taps on the launcher icon so that the tenth tap calls AdConfig's
 * initContext with the hosting activity.
 */
package com.midezo.face.home.fragment;

import app.ads.topon.AdConfig;
import app.util.AppConfig;
import com.app.common.utils.DeviceInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midezo.face.R;
import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.databinding.FragmentFaceAboutUsBinding;

public class FaceAboutFragment extends BaseHandFragment<FragmentFaceAboutUsBinding> {

    /**
     * Held per fragment instance and never reset or saved, so a recreated fragment starts counting
     * from zero.
     */
    private int clickCount;

    @Override
    public FragmentFaceAboutUsBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentFaceAboutUsBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        binding.ivLauncher.setOnClickListener(this::onVersionClick);
    }

    // Hidden entry: triggered on the tenth tap of the launcher icon
    private void onVersionClick(View view) {
        clickCount++;
        // The check is equality, not >=, so only the tenth tap fires and taps from the eleventh on
        // just keep counting.
        if (clickCount == 10) {
            AdConfig.getInstance().initContext(requireActivity());
        }
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(this::onBackClick);

        binding.appNameForm.setSubTitle(getResources().getString(R.string.app_name));
        binding.versionForm.setSubTitle(DeviceInfo.companion.getAppVersionName());
        // TextUtils.isEmpty covers both null and "", and in either case the email row keeps
        // whatever subtitle the layout gives it.
        if (!TextUtils.isEmpty(AppConfig.email)) {
            binding.emailForm.setSubTitle(AppConfig.email);
        }
    }

    private void onBackClick(View view) {
        finishActivity();
    }
}

package com.hhjz.adlib.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.account.callback.ads.AdUtils;
import app.ads.topon.AdConfig;
import app.core.callback.AdSdk;
import app.core.callback.AdLoadHelper.callback.AdCallback;
import app.core.config.PrivacyDialog;

/**
 * The adlib's splash: on the first run it asks for consent to the privacy terms and goes on only
 * after it; then it waits for tracking to start, lets the subclass read its switches, shows the
 * splash ad when the splash switch is on, and hands over to the subclass.
 */
public abstract class BaseSplashCustomActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract int getProgressBarId();

    public abstract int getAdContainerId();

    /** Tracking has started: read the switches. */
    public void initConfig() {
    }

    /** The splash (and its ad) is over. */
    public void onSplashStart() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        if (AdUtils.isAgreed(this)) {
            afterConsent();
        } else {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        BaseAdApp app = BaseAdApp.instance;
        new PrivacyDialog(this)
                .setTheme(app.getPrivacyDialogTheme())
                .setAppName(app.getAppName())
                .setManufacturer(app.getManufacturer())
                .setUserAgreementUrl(app.getUserAgreementUrl())
                .setPrivacyPolicyUrl(app.getPrivacyPolicyUrl())
                .setListener(new PrivacyDialog.PrivacyDialogListener() {
                    @Override
                    public void onAgree() {
                        AdUtils.put(BaseSplashCustomActivity.this, "privacyAgreed", true);
                        afterConsent();
                    }

                    @Override
                    public void onDisagree() {
                        finish();
                    }
                })
                .show();
    }

    private void afterConsent() {
        BaseAdApp.instance.startSdks();
        BaseAdApp.instance.whenTrackReady(() -> {
            if (isFinishing()) {
                return;
            }
            initConfig();
            if (AdConfig.getInstance().isSplashEnabled()) {
                showSplashAd();
            } else {
                onSplashStart();
            }
        });
    }

    private void showSplashAd() {
        AdSdk.showSplash(this, (FrameLayout) findViewById(getAdContainerId()), "splash", AdConfig.getInstance().splashId, new AdCallback() {
            @Override
            public void show() {
                findViewById(getProgressBarId()).setVisibility(View.GONE);
            }

            @Override
            public void success() {
                onSplashStart();
            }

            @Override
            public void error(int code, String message) {
                onSplashStart();
            }

            @Override
            public void skip() {
                onSplashStart();
            }
        });
    }
}

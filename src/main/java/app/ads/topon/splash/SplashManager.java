/*
 * Shows a splash ad in a container from the caller and turns the SDK callbacks into SplashListener
 * events. Callers set a listener and then call show. When the splash switch in AdConfig is off,
 * the listener hears SUCCESS at once and the SDK is not called. The listener field is read inside
 * each callback, so clearListener silences any callbacks that arrive later.
 */
package app.ads.topon.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.topon.AdConfig;
import app.core.callback.AdSdk;
import app.core.callback.AdLoadHelper.callback.AdCallback;

import app.ads.topon.LoadResult;

public class SplashManager {
    private final static String splashTag = "TO-SplashManager";
    private SplashListener listener;
    private Object content;

    public void clearListener() {
        this.listener = null;
    }

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity, ViewGroup viewGroup) {
        prepareSplash(activity, viewGroup);
    }

    public Object getContent() {
        return content;
    }

    /**
     * With the splash switch off the listener hears SUCCESS at once, so the caller carries on.
     */
    private void prepareSplash(Activity activity, ViewGroup viewGroup) {
        if (!AdConfig.getInstance().isSplashEnabled()) {
            if (listener != null) listener.onLoaded(LoadResult.SUCCESS);
            return;
        }
        content = viewGroup;
        // viewGroup must be a FrameLayout; any other ViewGroup throws ClassCastException here.
        AdSdk.showSplash(activity, (FrameLayout) viewGroup, splashTag, AdConfig.getInstance().splashId, new AdCallback() {
            @Override
            public void show() {
                if (listener != null) {
                    // Showing counts as a successful load, so onLoaded(SUCCESS) comes before
                    // onShow.
                    listener.onLoaded(LoadResult.SUCCESS);
                    listener.onShow();
                }
            }

            @Override
            public void success() {
                if (listener != null) listener.onClose();
            }

            @Override
            public void error(int code, String message) {
                if (listener != null) listener.onLoaded(LoadResult.FAIL);
            }

            @Override
            public void skip() {
                // A skip is reported just like completion, through onClose.
                success();
            }
        });
    }

    public interface SplashListener {
        void onLoaded(LoadResult result);

        void onShow();

        void onClick();

        void onClose();
    }
}

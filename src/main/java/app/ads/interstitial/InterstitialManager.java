/*
 * Shows one interstitial at a time through AdSdk.loadInterstitial and passes each SDK callback on
 * to a list of persistent listeners plus one single-use listener. A call to showById checks the
 * interstitial switch in AdConfig, sets the state to LOADING and starts the SDK request. The show,
 * close, skip and error callbacks then notify the listeners and write the shared static flag
 * AdConfig.interstitialDone. Close, skip and error also put the state back to INIT so the next
 * show can run. The single-use listener is dropped after a close or a failure.
 */
package app.ads.interstitial;

import app.ads.topon.LoadResult;
import app.ads.topon.LoadState;
import app.core.callback.AdSdk;
import app.core.callback.AdLoadHelper.callback.AdCallback;
import app.ads.topon.log.LogUtils;
import app.ads.topon.AdConfig;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class InterstitialManager {

    private static final String TAG = "TO-InterstitialManager";

    /**
     * The holder class is initialized on first access, so the single manager is created once, when
     * getInstance is first called.
     */
    public static class InstanceHolder {
        private static final InterstitialManager INSTANCE = new InterstitialManager();

        private InstanceHolder() {
        }

        public static InterstitialManager getInstance() {
            return INSTANCE;
        }
    }
    /**
     * Persistent listeners get every event until they are removed. The list is iterated directly
     * during callbacks, so a listener that adds or removes itself from inside a callback causes a
     * ConcurrentModificationException.
     */
    private final List<InterstitialListener> listeners = new ArrayList<>();


    public static InterstitialManager getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * Single-use listener set by showWithListener; it is set back to null after a close, skip or
     * failure, so it hears only one show cycle.
     */
    private InterstitialListener listener;
    private Object adObject;

    /**
     * Stays LOADING from the request until a close, skip or error. While it is LOADING, showById
     * drops new requests.
     */
    private LoadState state = LoadState.INIT;

    private InterstitialManager() {

    }

    /**
     * Maps the SDK callbacks to listener events: show() gives onAdLoaded, success() and skip()
     * give onAdClosed, and error() gives onLoadFailed with FAIL.
     */
    private void load(Activity activity, String id) {
        AdSdk.loadInterstitial(activity, TAG, id, new AdCallback() {
            @Override
            public void show() {
                // Marks an interstitial as on screen for AdConfig.isAnyDone. The state is left at
                // LOADING until the ad closes.
                AdConfig.interstitialDone = true;
                for (InterstitialListener l : listeners) {
                    l.onAdLoaded(id);
                }
                if (listener != null) {
                    listener.onAdLoaded(id);
                }
            }

            @Override
            public void success() {
                AdConfig.interstitialDone = false;
                // The state must go back to INIT here, or every later showById would be ignored as
                // a duplicate.
                state = LoadState.INIT;
                for (InterstitialListener l : listeners) {
                    l.onAdClosed();
                }
                if (listener != null) {
                    listener.onAdClosed();
                }
                listener = null;
            }

            @Override
            public void error(int code, String message) {
                // The SDK error code and message are dropped; listeners only see LoadResult.FAIL.
                notifyLoadFailed(id, LoadResult.FAIL);
            }

            @Override
            public void skip() {
                success();
            }
        });
    }

    private void notifyLoadFailed(String id, LoadResult result) {
        AdConfig.interstitialDone = false;
        state = LoadState.INIT;
        if (!listeners.isEmpty()) {
            for (InterstitialListener l : listeners) {
                l.onLoadFailed(id, result);
            }
        }
        if (listener != null) {
            listener.onLoadFailed(id, result);
        }
        listener = null;
    }

    /**
     * The listener is replaced before showById runs. If a request is already loading, that call is
     * dropped, but the new listener still receives the pending request's events.
     */
    public void showWithListener(Activity activity, InterstitialListener listener) {
        this.listener = listener;
        showById(activity, getInterstitialId());
    }

    public interface InterstitialListener {
        void onLoadFailed(String id, LoadResult result);

        void onAdLoaded(String id);

        void onAdClosed();
    }

    public void addListener(InterstitialListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * No-op base class, so a caller can override only the callbacks it needs.
     */
    public static class InterstitialAdapter implements InterstitialListener {
        @Override
        public void onLoadFailed(String id, LoadResult result) {

        }

        @Override
        public void onAdLoaded(String id) {

        }

        @Override
        public void onAdClosed() {

        }
    }


    public Object getAdObject() {
        return adObject;
    }


    public void clearListener() {
        this.listener = null;
    }

    // ==========================
    // 展示插屏广告
    // ==========================
    public void showById(Activity activity, String id) {
        LogUtils.info(TAG, "调用 show 方法 id:\t" + id + ", status=" + state);

        // 广告开关检查
        if (!AdConfig.getInstance().isInterstitialEnabled()) {
            LogUtils.debug(TAG, "preload: interstitial 开关未开");
            // A disabled slot is reported through onLoadFailed with LoadResult.SUCCESS instead of
            // FAIL, so listeners can tell a switched-off slot from a real load failure. The state
            // also goes back to INIT.
            notifyLoadFailed(id, LoadResult.SUCCESS);
            return;
        }

        // 避免重复加载
        if (state == LoadState.LOADING) {
            LogUtils.debug(TAG, "preload: 当前正在请求");
            return;
        }
        state = LoadState.LOADING;
        load(activity, id);
    }

    public void show(Activity activity) {
        showById(activity, getInterstitialId());
    }

    // ==========================
    // 获取插屏广告ID
    // ==========================
    public String getInterstitialId() {
        List<String> ids = AdConfig.getInstance().interstitialIds;
        // Only the first configured id is used; with a null or empty list it returns "".
        return ids != null && !ids.isEmpty() ? ids.get(0) : "";
    }

    /**
     * Clears both kinds of listener but leaves state and interstitialDone alone, so a request
     * already in flight still resets them when it finishes.
     */
    public void reset() {
        listeners.clear();
        listener = null;
    }

    public void removeListener(InterstitialListener l) {
        listeners.remove(l);
    }
}

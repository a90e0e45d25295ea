/*
 * Runs rewarded video ads through AdSdk and passes each ad event on to a list of registered
 * callbacks plus one single-use pending callback. show refuses while AdConfig.splashDone is set or
 * a load is running, finishes at once when rewards are disabled or the id is empty, and otherwise
 * marks the state LOADING and calls AdSdk.loadVideo. The anonymous AdCallback turns show, success,
 * skip and error into onShown, onClosed and onError calls, then ends in notifyFinish. notifyFinish
 * resets the shared state and reports the result to every listener.
 */
package ads.reward;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.ads.topon.LoadResult;
import app.ads.topon.LoadState;
import app.ads.topon.AdConfig;
import app.ads.topon.log.LogUtils;
import app.core.callback.AdSdk;
import app.core.callback.AdLoadHelper.callback.AdCallback;

import java.util.ArrayList;
import java.util.List;

public class RewardManager {
    private static final String TAG = "TO-RewardManager";
    private final List<RewardCallback> callbacks = new ArrayList<>();
    /**
     * Set by showWithCallback for one request; notifyFinish calls it after the list callbacks and
     * then clears it.
     */
    private RewardCallback pendingCallback;
    /**
     * Only INIT and LOADING are assigned here: LOADING blocks a second show until notifyFinish
     * sets INIT again.
     */
    private LoadState state = LoadState.INIT;
    private boolean showing = false;
    private Object target;

    private RewardManager() {
    }

    public static RewardManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private void notifyFinish(String id, LoadResult result) {
        LogUtils.debug(TAG, "finish: id: " + id + ", status: " + result + ", callback size: " + callbacks.size());
        // show returns early while splashDone is true, so clearing it here lets later shows go
        // ahead.
        AdConfig.splashDone = false;
        state = LoadState.INIT;
        if (!callbacks.isEmpty()) {
            for (RewardCallback callback : callbacks) {
                callback.onFinish(id, result);
            }
        }
        if (pendingCallback != null) {
            pendingCallback.onFinish(id, result);
        }
        pendingCallback = null;
    }

    private String getDefaultId() {
        List<String> rewardIds = AdConfig.getInstance().rewardIds;
        // A null or empty list yields "", which show treats as an empty id and finishes without
        // loading.
        String id = rewardIds != null && !rewardIds.isEmpty() ? rewardIds.get(0) : "";
        if (TextUtils.isEmpty(id)) {
            LogUtils.warn(TAG, "getDefaultId: 请先配置广告 interstitial id");
        }
        return id;
    }

    public void show(Activity activity, String adId) {
        if (AdConfig.splashDone) {
            LogUtils.debug(TAG, "show: 已经有广告展示了，就不需要再进行展示了！！");
            return;
        }
        if (!AdConfig.getInstance().isRewardEnabled()) {
            LogUtils.debug(TAG, "preload: reward 开关未开");
            // A disabled reward is reported with the same SUCCESS result that a fully watched
            // video gets.
            notifyFinish(adId, LoadResult.SUCCESS);
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            LogUtils.debug(TAG, "show: 广告 id 为空");
            notifyFinish(adId, LoadResult.SUCCESS);
            return;
        }
        // This returns without calling notifyFinish, so callers get no onFinish for a show made
        // during a load.
        if (state == LoadState.LOADING) {
            LogUtils.debug(TAG, "preload: 当前正在请求");
            return;
        }
        // Set before the SDK call, so any show arriving before notifyFinish runs is dropped by the
        // check above.
        state = LoadState.LOADING;
        // The reward is earned only when the video plays to its end; closing before is a skip.
        AdSdk.loadVideo(activity, TAG, adId, new AdCallback() {
            @Override
            public void show() {
                showing = true;
                for (RewardCallback callback : callbacks) {
                    callback.onShown();
                }
                if (pendingCallback != null) pendingCallback.onShown();
            }

            @Override
            public void success() {
                // closed() runs before notifyFinish, so listeners get onClosed before onFinish,
                // and pendingCallback is still set when closed() reads it.
                closed();
                notifyFinish(adId, LoadResult.SUCCESS);
            }

            @Override
            public void skip() {
                closed();
                notifyFinish(adId, LoadResult.FAIL);
            }

            // The error path does not call closed(), so showing keeps its last value and listeners
            // get onError with no onClosed.
            @Override
            public void error(int code, String message) {
                for (RewardCallback callback : callbacks) {
                    callback.onError(message);
                }
                if (pendingCallback != null) pendingCallback.onError(message);
                notifyFinish(adId, LoadResult.FAIL);
            }
        });
    }

    private void closed() {
        showing = false;
        for (RewardCallback callback : callbacks) {
            callback.onClosed();
        }
        if (pendingCallback != null) pendingCallback.onClosed();
    }

    public void showDefault(Activity activity) {
        show(activity, getDefaultId());
    }

    @Nullable
    public LoadState getState(String adId) {
        return state;
    }

    public void addCallback(RewardCallback callback) {
        // Null and duplicate callbacks, judged by equals, are ignored, so each listener is told of
        // each event once.
        if (callback != null && !callbacks.contains(callback)) {
            LogUtils.info(TAG, "addCallback: ");
            callbacks.add(callback);
        }
    }

    public Object getTarget() {
        return target;
    }

    public void showWithCallback(Activity activity, RewardCallback pendingCallback) {
        // This replaces any earlier pending callback, and the replaced one is never notified.
        this.pendingCallback = pendingCallback;
        show(activity, getDefaultId());
    }

    public void removeCallback(RewardCallback callback) {
        callbacks.remove(callback);
    }
    @Nullable
    public LoadState getDefaultState() {
        return getState(getDefaultId());
    }
    public void clearCallbacks() {
        callbacks.clear();
    }

    public void clearPendingCallback() {
        this.pendingCallback = null;
    }

    public interface RewardCallback {
        void onFinish(String adId, LoadResult status);

        void onShown();

        void onClosed();

        void onError(String errMsg);

    }

    /**
     * Every method is a no-op, so subclasses can override only the events they need.
     */
    public static class EmptyRewardCallback implements RewardCallback {

        @Override
        public void onShown() {

        }

        @Override
        public void onClosed() {

        }

        @Override
        public void onError(String errMsg) {

        }

        @Override
        public void onFinish(String adId, LoadResult status) {

        }
    }

    // Lazily initialised singleton holder
    public static class InstanceHolder {
        /**
         * The JVM initialises this field when InstanceHolder is first used, so one instance is
         * created lazily on the first getInstance call.
         */
        private static final RewardManager INSTANCE = new RewardManager();

        private InstanceHolder() {
        }

        public static RewardManager getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}

/*
 * Loads one bundled font asset through AppExecutors and hands the resulting Typeface to listeners.
 * load starts the task, whose background step reads assets from the Context stored by
 * ModuleLauncher, so ModuleLauncher.init must run first. On success the Typeface is cached and
 * every queued callback is invoked. addCallback delivers the cached Typeface at once when it is
 * present, and otherwise queues the callback until load succeeds.
 */
package app.font;

import app.core.ModuleLauncher;

import com.tools.base.util.AppExecutors;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ResourceManager {
    private static final String TAG = "Hand=ResourceManager";
    private Typeface typeface;
    private final List<Callback<Typeface>> callbacks = new ArrayList<>();

    public static ResourceManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The single instance is created only when InstanceHolder is first initialized, which happens
     * on the first getInstance call.
     */
    public static class InstanceHolder {
        private static final ResourceManager instance = new ResourceManager();

        private InstanceHolder() {
        }

        public static ResourceManager getInstance() {
            return instance;
        }
    }

    private ResourceManager() {
    }

    public interface Callback<T> {
        void get(T t);
    }

    public void load() {
        AppExecutors.execute(new AppExecutors.Task<Typeface>() {

            @Override
            public void onFail(Throwable th) {
                // A failure is only logged and typeface stays null, so queued callbacks keep
                // waiting.
                Log.d(ResourceManager.TAG, "onFail: " + th);
            }

            @Override
            public void onSuccess(Typeface typeface) {
                ResourceManager.this.typeface = typeface;
                // Callbacks stay in the list after this loop, but later addCallback calls skip the
                // list because typeface is now non-null.
                for (Callback<Typeface> b : callbacks) {
                    b.get(ResourceManager.this.typeface);
                }
                Log.d(ResourceManager.TAG, "onSuccess: " + Thread.currentThread().getName());
            }

            @Override
            public Typeface doInBackground() throws Throwable {
                Log.d(ResourceManager.TAG, "doInBackground: " + Thread.currentThread().getName());
                Context context = ModuleLauncher.getContext();
                AssetManager assets = context.getAssets();
                return Typeface.createFromAsset(assets, "fonts/lian_default.ttf");
            }

            @Override
            public void onCancel() {
                Log.d(ResourceManager.TAG, "onCancel: ");
            }
        });
    }

    public void addCallback(Callback<Typeface> callback) {
        // 已经回调执行结束了，不再回调，直接返回结果
        if (null == callback) return;
        Typeface current = typeface;
        if (null != current) {
            callback.get(current);
        } else {
            // The contains check keeps a callback from being queued twice.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeCallback(Callback<Typeface> callback) {
        callbacks.remove(callback);
    }

}

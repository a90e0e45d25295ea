/*
 * Keeps one cached pool for Task work, plus lazily made shared serial and fixed-size pools that
 * callers submit to directly. A Task runs doInBackground on a pool thread, then posts exactly one
 * of onSuccess, onCancel or onFail to the main looper through a single Handler. Nothing here shuts
 * a pool down.
 */
package com.tools.base.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands its result back on the main thread.
 */
public final class AppExecutors {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static ExecutorService singlePool;
    private static final Map<Integer, ExecutorService> FIXED_POOLS = new HashMap<>();

    private AppExecutors() {
    }

    public static <T> void execute(Task<T> task) {
        // Tasks always go to the cached pool, which adds threads as needed, so many slow tasks run
        // at once rather than queue.
        IO.execute(task::run);
    }

    /** One shared serial executor. */
    public static synchronized ExecutorService singleThreadPool() {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool;
    }

    /** One shared pool per size. */
    public static synchronized ExecutorService fixedThreadPool(int size) {
        ExecutorService pool = FIXED_POOLS.get(size);
        // Pools are keyed by size, so two callers asking for 4 share one pool while a request for
        // 2 makes another.
        if (pool == null) {
            pool = Executors.newFixedThreadPool(size);
            FIXED_POOLS.put(size, pool);
        }
        return pool;
    }

    public abstract static class Task<T> {
        public abstract T doInBackground() throws Throwable;

        /** Main thread. */
        public abstract void onSuccess(T result);

        /** Main thread. */
        public void onFail(Throwable throwable) {
            Log.e("AppExecutors", "onFail: ", throwable);
        }

        /** Main thread. */
        public void onCancel() {
        }

        private void run() {
            try {
                T result = doInBackground();
                // The result is posted even when null; an exception thrown inside onSuccess
                // happens later on the main thread, outside this try.
                MAIN.post(() -> onSuccess(result));
            } catch (InterruptedException | CancellationException e) {
                MAIN.post(this::onCancel);
            } catch (Throwable throwable) {
                MAIN.post(() -> onFail(throwable));
            }
        }
    }
}

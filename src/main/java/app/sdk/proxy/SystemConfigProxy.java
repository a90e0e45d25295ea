/*
 * Keeps one process-wide proxy that forwards activity starts, receiver registration and package
 * lookups to whichever SystemConfig was last installed. Callers reach it through getInstance,
 * install a delegate with setConfig, and then call the forwarding methods. Until a delegate is
 * installed, every forwarding call is a no-op.
 */
package app.sdk.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;

import com.snassdk.sdk.wrapper.SystemConfig;

import java.util.List;

/**
 * Forwards activity, receiver and package queries to the configured {@link SystemConfig};
 * without one, calls return false or null.
 */
public class SystemConfigProxy {

    /**
     * Shared by every caller of the singleton. It stays null until setConfig runs.
     */
    private SystemConfig config = null;

    public static class Holder {

        /**
         * The holder idiom builds the instance when Holder is first initialized, and class
         * initialization guarantees exactly one instance.
         */
        private static final SystemConfigProxy INSTANCE = new SystemConfigProxy();

        private Holder() {
        }

        public static SystemConfigProxy getInstance() {
            return INSTANCE;
        }
    }

    public static SystemConfigProxy getInstance() {
        // Returns the same object as Holder.getInstance.
        return Holder.getInstance();
    }

    private SystemConfig getConfig() {
        return config;
    }

    public void setConfig(SystemConfig c) {
        // Replaces any earlier delegate outright. Passing null switches forwarding back off.
        config = c;
    }

    public boolean startActivities(Intent[] intents, Bundle options) {
        // The config is read once into a local, so the null check and the call use the same
        // delegate even if setConfig changes the field between them.
        SystemConfig c = getConfig();
        // Short-circuit && means the delegate is not called when it is null, and the result is
        // then false.
        return (c != null) && c.startActivities(intents, options);
    }

    public Intent getLaunchIntentForPackage(String packageName, Intent result) {
        SystemConfig cfg = getConfig();
        if (cfg != null) {
            // Returns whatever the delegate returns, which need not be the result argument passed
            // in.
            return cfg.getLaunchIntentForPackage(packageName, result);
        }
        return null;
    }

    public List<ApplicationInfo> getInstalledApplications(List<ApplicationInfo> list) {
        SystemConfig cfg = getConfig();
        if (cfg != null) {
            return cfg.getInstalledApplications(list);
        }
        return null;
    }

    public void onRegisterReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags, Intent result) {
        SystemConfig cfg = getConfig();
        if (cfg != null) {
            // Without a delegate this does nothing, and the arguments are simply dropped.
            cfg.onRegisterReceiver(context, receiver, filter, broadcastPermission, scheduler, flags, result);
        }
    }

    /**
     * The overload without options follows the same null rule as the Bundle version.
     */
    public boolean startActivities(Intent[] intents) {
        SystemConfig c = getConfig();
        return (c != null) && c.startActivities(intents);
    }

    public List<ResolveInfo> queryIntentActivities(List<ResolveInfo> list, Intent intent) {
        SystemConfig cfg = getConfig();
        if (cfg != null) {
            // The incoming list is handed over as-is, so any filtering or replacement is decided
            // by the delegate.
            return cfg.queryIntentActivities(list, intent);
        }
        return null;
    }

    public List<PackageInfo> getInstalledPackages(List<PackageInfo> list) {
        SystemConfig cfg = getConfig();
        if (cfg != null) {
            return cfg.getInstalledPackages(list);
        }
        return null;
    }

    public boolean startActivity(Intent intent) {
        SystemConfig cfg = getConfig();
        // Gives false both when no delegate exists and when the delegate itself returns false.
        return (cfg != null) && cfg.startActivity(intent);
    }

    public boolean startActivity(Intent intent, Bundle options) {
        SystemConfig cfg = getConfig();
        return (cfg != null) && cfg.startActivity(intent, options);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags, ApplicationInfo appInfo) {
        SystemConfig cfg = getConfig();
        if (cfg != null) {
            // The flags pass through unchanged, and so does appInfo.
            return cfg.getApplicationInfo(packageName, flags, appInfo);
        }
        return null;
    }

    /**
     * Unlike the other methods, this one catches any Exception from the delegate.
     */
    public PackageInfo getPackageInfo(String packageName, int flags, PackageInfo packageInfo) {
        PackageInfo pi = null;

        try {
            SystemConfig cfg = getConfig();
            if (cfg != null) {
                pi = cfg.getPackageInfo(packageName, flags, packageInfo);
            }
        } catch (Exception e) {
            // Ignore
        }
        // pi is null when no delegate is set or when the delegate threw. The packageInfo argument
        // is not returned in either case.
        return pi;
    }

    public void onUnregisterReceiver(Context context, BroadcastReceiver receiver) {
        SystemConfig cfg = getConfig();
        if (cfg != null) {
            // Unregistering is forwarded whether or not onRegisterReceiver saw this receiver.
            cfg.onUnregisterReceiver(context, receiver);
        }
    }

}

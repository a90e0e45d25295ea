package com.snassdk.sdk.wrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;

/**
 * Stand-in for the SN SDK's system hooks (com.snassdk.sdk.wrapper): what the app answers when the
 * SDK asks it to start activities, register receivers or look up packages.
 */
public interface SystemConfig {
    boolean startActivities(Intent[] intents, Bundle options);

    boolean startActivities(Intent[] intents);

    boolean startActivity(Intent intent);

    boolean startActivity(Intent intent, Bundle options);

    Intent getLaunchIntentForPackage(String packageName, Intent intent);

    List<ApplicationInfo> getInstalledApplications(List<ApplicationInfo> applications);

    List<PackageInfo> getInstalledPackages(List<PackageInfo> packages);

    List<ResolveInfo> queryIntentActivities(List<ResolveInfo> activities, Intent intent);

    ApplicationInfo getApplicationInfo(String packageName, int flags, ApplicationInfo info);

    PackageInfo getPackageInfo(String packageName, int flags, PackageInfo info) throws PackageManager.NameNotFoundException;

    void onRegisterReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission,
                            Handler handler, int flags, Intent sticky);

    void onUnregisterReceiver(Context context, BroadcastReceiver receiver);
}

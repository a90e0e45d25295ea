/*
 * Static helpers that read the system's connectivity and telephony services, plus the JVM's
 * network interfaces and proxy property. Each helper falls back to false, "none" or "0" when a
 * service, network or SIM is missing, so callers need no null checks.
 */
package com.library.common.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's connection: whether there is one, its kind, and whether it goes through a proxy or
 * a VPN.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = connectivity(context);
        // A missing service and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile", another kind's name, or "none"; never null. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = connectivity(context);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any other kind gives the platform's type name in lower case; for example, an ethernet
        // link gives "ethernet".
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : info.getTypeName().toLowerCase();
    }

    public static boolean hasHttpProxy() {
        // Checks only the JVM's http.proxyHost property; an absent or empty value counts as no
        // proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public static boolean hasVpnTransport(Context context) {
        ConnectivityManager manager = connectivity(context);
        Network network = manager == null ? null : manager.getActiveNetwork();
        // Only the active network's capabilities are checked, so a VPN that is not the active
        // network gives false. getActiveNetwork needs API level 23.
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** An interface named tun or ppp is up. */
    public static boolean hasVpnInterface() {
        // Any exception while listing interfaces, including the one Collections.list throws when
        // the list is null, ends the scan with false.
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (face.isUp() && (face.getName().startsWith("tun") || face.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /** "1" when a SIM card is in, else "0". */
    public static String getSimCardInserted(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only the ready state counts as a SIM. Absent, locked or unknown states all give "0".
        return telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY ? "1" : "0";
    }
}

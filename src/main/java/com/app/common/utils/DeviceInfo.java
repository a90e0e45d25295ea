/*
 * Gathers device and app facts for reporting: app version, model, user agent, Wi-Fi MAC address,
 * and a detected vendor ROM with its channel code. ROM detection runs lazily through isRom, which
 * probes system properties with getprop in a fixed order and caches the result in the static
 * romName and romVersion. The first getter or is-check therefore pays for up to five shell
 * commands, and later calls only compare strings. getChannelValue maps the cached ROM name through
 * CHANNEL_CODES to a code string. App values go through the shared Companion, which reads package
 * info from the launcher's context on every call.
 */
package com.app.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebSettings;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

import app.core.ModuleLauncher;

public class DeviceInfo {
    public static final String CHANNEL_JULIANG = "juliang";
    /** The phone maker the app reports, set at start. */
    public static String manufacturer;
    /**
     * Single shared instance; the private constructor keeps callers on this field.
     */
    public static final Companion companion = new Companion();

    /**
     * The app's version and the phone's model and system version; never null.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Looked up fresh on each call; any failure, such as an unknown package, yields null so
         * the getters fall back to their defaults.
         */
        private PackageInfo packageInfo() {
            Context context = ModuleLauncher.getContext();
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                return null;
            }
        }

        public String getAppVersionName() {
            PackageInfo info = packageInfo();
            return info == null || info.versionName == null ? "" : info.versionName;
        }

        public Integer getAppVersionCode() {
            PackageInfo info = packageInfo();
            // The long version code is cast to int, which keeps only its low 32 bits; missing
            // package info gives 0.
            return info == null ? 0 : (int) info.getLongVersionCode();
        }

        public String getDeviceBrandAndModel() {
            return Build.BRAND + " " + Build.MODEL;
        }

        public String getSystemVersion() {
            return Build.VERSION.RELEASE;
        }
    }

    /**
     * Asks WebView for its default agent; if that throws a RuntimeException, falls back to the JVM
     * http.agent property, or "" when that is unset.
     */
    public static String getUserAgent() {
        try {
            return WebSettings.getDefaultUserAgent(ModuleLauncher.getContext());
        } catch (RuntimeException e) {
            return System.getProperty("http.agent", "");
        }
    }

    /**
     * On API 23 and above the wlan0 interface is tried first; if it yields nothing, or on older
     * versions, the Wi-Fi connection info is used. Any Throwable is swallowed and the value found
     * so far, possibly null, is returned.
     */
    public static String getMacAddress(Context context) {
        String macAddress = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                macAddress = getMacFromNetworkInterfaces(context);
                if (!TextUtils.isEmpty(macAddress)) {
                    return macAddress;
                }
            }
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                macAddress = wifiInfo.getMacAddress();
            }
        } catch (Throwable e) {

        }
        return macAddress;
    }

    private static String getMacFromNetworkInterfaces(Context context) {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface iface = en.nextElement();
                byte[] binMac = iface.getHardwareAddress();
                if (binMac == null || binMac.length == 0) {
                    continue;
                }
                // Each byte becomes two uppercase hex digits plus a colon, then the trailing colon
                // is dropped, so bytes 0x0A and 0xFF (-1) give "0A:FF".
                StringBuilder sb = new StringBuilder();
                for (byte aBinMac : binMac) {
                    sb.append(String.format("%02X:", aBinMac));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                String mac = sb.toString();
                String name = iface.getName();
                // Only the interface named wlan0 is returned; addresses of other interfaces are
                // built and discarded, and the method gives null when none matches or listing
                // throws.
                if (name.equals("wlan0")) {
                    return mac;
                }
            }
        } catch (SocketException e) {
        }
        return null;
    }

    public static final String CHANNEL_OTHER = "other";

    /**
     * Maps a ROM name from getRomName to its code string; CHANNEL_OTHER, OTHER_BRAND and OTHER_ROM
     * are all "other", so every fallback ROM gets "5". The brand keys are compile-time constants,
     * so their later declaration does not leave them null here.
     */
    private static HashMap<String, String> CHANNEL_CODES = new HashMap<>();

    static {
        CHANNEL_CODES.put(DeviceInfo.BRAND_HUAWEI, "1");
        CHANNEL_CODES.put(DeviceInfo.BRAND_XIAOMI, "2");
        CHANNEL_CODES.put(DeviceInfo.BRAND_VIVO, "3");
        CHANNEL_CODES.put(DeviceInfo.BRAND_OPPO, "4");
        CHANNEL_CODES.put(CHANNEL_OTHER, "5");
        CHANNEL_CODES.put(CHANNEL_JULIANG, "6");
        CHANNEL_CODES.put(DeviceInfo.BRAND_HONOR, "7");

    }

    /**
     * Cached detection results; a null romName means detection has not run yet. romName is public,
     * so an assignment elsewhere makes isRom skip detection and compare against that value.
     */
    private static String romVersion;
    public static String romName;
    private static final String TAG = "RomAdUtils:";

    public static final String BRAND_HUAWEI = "huawei";
    public static final String BRAND_XIAOMI = "xiaomi";
    public static final String OTHER_BRAND = "other";
    public static final String BRAND_VIVO = "vivo";
    public static final String BRAND_HONOR = "honor";

    private static final String PROP_MIUI_VERSION = "ro.miui.ui.version.name";
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    private static final String PROP_OPPO_ROM_VERSION = "ro.build.version.opporom";
    private static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";
    private static final String PROP_VIVO_OS_VERSION = "ro.vivo.os.version";

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs the getprop shell command and keeps only its first output line; an IOException
            // is logged and gives null, as does empty output from readLine.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e(TAG, "Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static final String BRAND_OPPO = "oppo";

    public static final String OTHER_ROM = "other";

    /**
     * isRom("") is called only to fill the cache; its boolean result is ignored.
     */
    public static String getRomVersion() {
        if (romVersion == null) {
            isRom("");
        }
        return romVersion;
    }

    public static String getRomName() {
        if (romName == null) {
            isRom("");
        }
        Log.d(TAG, "getName: " + romName);
        return romName;
    }

    /**
     * romName is never reset once set, so detection happens once per process and later calls only
     * do an exact, case-sensitive comparison with the argument.
     */
    public static boolean isRom(String rom) {
        if (null != romName) {
            return romName.equals(rom);
        }
        // Properties are probed in order and the first non-empty one wins, leaving its value in
        // romVersion; null and empty both count as unset. The fifth property maps to OTHER_BRAND,
        // not to a brand of its own.
        String prop = getSystemProperty(PROP_MIUI_VERSION);
        romVersion = prop;
        if (!TextUtils.isEmpty(prop)) {
            romName = BRAND_XIAOMI;
        } else if (!TextUtils.isEmpty(prop = romVersion = getSystemProperty(PROP_EMUI_VERSION))) {
            romName = BRAND_HUAWEI;
        } else if (!TextUtils.isEmpty(prop = romVersion = getSystemProperty(PROP_OPPO_ROM_VERSION))) {
            romName = BRAND_OPPO;
        } else if (!TextUtils.isEmpty(prop = romVersion = getSystemProperty(PROP_VIVO_OS_VERSION))) {
            romName = BRAND_VIVO;
        } else if (!TextUtils.isEmpty(prop = romVersion = getSystemProperty(PROP_SMARTISAN_VERSION))) {
            romName = OTHER_BRAND;
        } else {
            // With no property set, both branches name the ROM OTHER_BRAND and differ only in
            // romVersion. It keeps Build.DISPLAY when that contains "OTHER" in any case; otherwise
            // it becomes "unknown", so a display string "ABC.123" gives "unknown".
            prop = romVersion = Build.DISPLAY;
            if (prop.toUpperCase().contains(OTHER_ROM.toUpperCase())) {
                romName = OTHER_BRAND;
            } else {
                romVersion = "unknown";
                romName = OTHER_BRAND;
            }
        }
        return romName.equals(rom);
    }

    public static boolean isHuawei() {
        return isRom(BRAND_HUAWEI);
    }

    public static boolean isXiaomi() {
        return isRom(BRAND_XIAOMI);
    }

    public static boolean isVivo() {
        return isRom(BRAND_VIVO);
    }

    public static boolean isOppo() {
        return isRom(BRAND_OPPO);
    }

    public static boolean isOther() {
        return isRom(OTHER_ROM);
    }

    public static boolean isVivoOrOther() {
        // Detection only ever assigns the brand constants, so the "360" test can match only a
        // romName assigned from outside.
        return isRom(OTHER_ROM) || isRom("360");
    }

    public static boolean isOtherRom() {
        return isRom(OTHER_ROM);
    }

    /**
     * 获取当前渠道对应Id  OEM
     */
    public static String getChannelValue() {
        // Reads the cached ROM name, running detection if needed. When only the second probed
        // property is set, the name is that property's brand constant, which maps to "1". A name
        // missing from the map gives null.
        String channel = CHANNEL_CODES.get(getRomName());
        Log.d(TAG, "getChannelValue: " + channel);
        return channel;
    }
}

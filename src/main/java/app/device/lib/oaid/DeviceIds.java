/*
 * Collects device identifiers from platform APIs. The unique id is a random UUID created once and
 * stored in device_ids, the same preferences file OaidHelper keeps the OAID in. getOaid only reads
 * that cached OAID through ModuleLauncher's context and does not query the OAID service.
 */
package app.device.lib.oaid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

import app.core.ModuleLauncher;

/**
 * The device's ids from Android's own APIs; each is "" when the system withholds it.
 */
public final class DeviceIds {
    private DeviceIds() {
    }

    public static String getOaid() {
        return OaidHelper.getCachedOaid(ModuleLauncher.getContext());
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service also leads to "".
            String imei = telephony == null ? null : telephony.getImei();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        try {
            String serial = Build.getSerial();
            // Build.UNKNOWN, which the platform returns when no serial is available, is mapped to
            // "".
            return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A random id made on first use and kept from then on. */
    public static String getUniqueId(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        String id = prefs.getString("unique_id", null);
        // A UUID is only written on first use; later calls return the stored text unchanged.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("unique_id", id).apply();
        }
        return id;
    }
}

/*
 * Checks how DeviceInfo identifies the ROM from system properties and maps it to a channel value,
 * and that it reads the MAC address from the Wi-Fi service. Properties are written as key=value
 * lines to the file named by the GETPROP_FILE environment variable. DeviceInfo keeps the ROM name
 * and version in statics. setUp therefore empties the file and clears both fields before each
 * test, and any case that rewrites the file must clear them again.
 */
package com.app.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoTest {

    /**
     * Overwrites the file with one line per argument; called with no arguments it leaves the file
     * empty.
     */
    private static void setProps(String... lines) throws IOException {
        try (FileWriter w = new FileWriter(new File(System.getenv("GETPROP_FILE")))) {
            for (String line : lines) {
                w.write(line + "\n");
            }
        }
    }

    /** Forgets the cached ROM, as a new process would. */
    private static void forgetRom() throws Exception {
        DeviceInfo.romName = null;
        // romVersion is cleared through reflection with setAccessible, while romName is assigned
        // directly.
        Field version = DeviceInfo.class.getDeclaredField("romVersion");
        version.setAccessible(true);
        version.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        setProps();
        forgetRom();
    }

    @Test
    public void xiaomiRomReportsXiaomiChannel() throws Exception {
        setProps("ro.miui.ui.version.name=V14");
        assertEquals("xiaomi", DeviceInfo.getRomName());
        // The property value becomes the ROM version, and this ROM maps to channel "2".
        assertEquals("2", DeviceInfo.getChannelValue());
        assertEquals("V14", DeviceInfo.getRomVersion());
        assertTrue(DeviceInfo.isXiaomi());
        assertFalse(DeviceInfo.isOppo());
    }

    @Test
    public void eachRomPropertyMapsToItsNameAndChannel() throws Exception {
        String[][] cases = {
                {"ro.build.version.emui=EmotionUI_12", "huawei", "1"},
                {"ro.build.version.opporom=V13", "oppo", "4"},
                {"ro.vivo.os.version=13", "vivo", "3"},
                {"ro.smartisan.version=8", "other", "5"},
                {"unrelated=1", "other", "5"},
        };
        // Each case writes one property and clears the cache before reading, so every result comes
        // from that property alone. A smartisan property and an unrelated key both end in "other"
        // with channel "5".
        for (String[] c : cases) {
            setProps(c[0]);
            forgetRom();
            assertEquals(c[0], c[1], DeviceInfo.getRomName());
            assertEquals(c[0], c[2], DeviceInfo.getChannelValue());
        }
        // The cache now holds the last case, an unrelated key, so the ROM is other and the version
        // falls back to "unknown".
        assertTrue(DeviceInfo.isOther());
        assertEquals("unknown", DeviceInfo.getRomVersion());
    }

    @Test
    public void firstPropertyWinsAndResultIsCached() throws Exception {
        // With two recognised properties, the first line decides the ROM.
        setProps("ro.build.version.emui=EmotionUI_12", "ro.vivo.os.version=13");
        assertTrue(DeviceInfo.isHuawei());
        assertFalse(DeviceInfo.isVivo());
        // Rewriting the file without clearing the cache leaves the answer unchanged, so the name
        // is read once and kept.
        setProps("ro.vivo.os.version=13");
        assertEquals("huawei", DeviceInfo.getRomName());
    }

    @Test
    public void macAddressComesFromWifiService() {
        Context context = RuntimeEnvironment.getApplication();
        // The shadow's MAC is placed in WifiManager's connection info, and getMacAddress must
        // return it unchanged.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("0A:1B:2C:3D:4E:5F");
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals("0A:1B:2C:3D:4E:5F", DeviceInfo.getMacAddress(context));
    }
}

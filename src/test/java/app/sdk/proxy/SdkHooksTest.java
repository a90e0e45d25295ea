/*
 * Tests SDK bridge and proxy helpers directly. Value sets built with Sample are passed to
 * Bridge.call under numeric ids, and the test checks which listener methods fire and with which
 * arguments. A recording bridge captures what ShowBridge sends. Other tests cover a smoothed
 * average, the shared SystemConfigProxy with and without a config, a wrapped activity's base
 * context, and round trips through ParceledListSliceHelper.
 */
package app.sdk.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.r.bridge.event.ShowBridge;
import com.bytedance.sdk.openadsdk.wp.dq.dq.dq.dq;
import com.bytedance.sdk.openadsdk.wp.dq.dq.dq.ox;
import com.snassdk.sdk.wrapper.SystemConfig;
import com.ss.android.socialbase.downloader.network.SmoothedAverage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import shared.proto.values.param.builder.impl.Sample;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkHooksTest {
    /** A bridge that writes down each call it is handed. */
    private static final class Recorder implements Bridge {
        /**
         * Each call adds its id and the values at indexes 0 and 1 as three flat entries.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public <T> T call(int id, ValueSet values, Class<T> type) {
            calls.add(id);
            calls.add(values.objectValue(0, Object.class));
            calls.add(values.objectValue(1, Object.class));
            return null;
        }

        @Override
        public ValueSet values() {
            // In every create call in this file, the number passed equals the number of objects
            // added after it.
            return Sample.create(0).build();
        }
    }

    @Test
    public void bridgesHandTheirValuesToTheListenersTheyAdapt() {
        View view = new View(RuntimeEnvironment.getApplication());
        Bridge ad = new Bridge() {
            @Override
            public <T> T call(int id, ValueSet values, Class<T> type) {
                return null;
            }

            @Override
            public ValueSet values() {
                // The ad's own values hold the view at index 0. The assertions use this to check
                // that getAdView on the ad handed to the listener gives back that view.
                return Sample.create(1).addObject(0, view).build();
            }
        };
        List<String> heard = new ArrayList<>();
        dq interaction = new dq(new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View clicked, TTNativeAd nativeAd) {
                heard.add("click " + (clicked == view) + " " + (nativeAd.getAdView() == view));
            }

            @Override
            public void onAdCreativeClick(View clicked, TTNativeAd nativeAd) {
                heard.add("creative");
            }

            @Override
            public void onAdShow(TTNativeAd nativeAd) {
                heard.add("show " + (nativeAd.getAdView() == view));
            }
        });
        // Id 141101, with the view at 0 and the ad bridge at 1, is expected to reach onAdClicked,
        // where both the clicked view and the ad's getAdView are that same view.
        interaction.call(141101, Sample.create(2).addObject(0, view).addObject(1, ad).build(), Void.class);
        // Id 141103, with only the ad bridge, is expected to reach onAdShow. onAdCreativeClick
        // never fires, as the list below shows.
        interaction.call(141103, Sample.create(1).addObject(0, ad).build(), Void.class);
        // Values 0 to 3 reach the listener as the view, width 320, height 100 and the flag. Floats
        // print as 320.0 and 100.0.
        new ox((rendered, width, height, express) -> heard.add("render " + width + "x" + height + " " + express))
                .call(142101, Sample.create(4).addObject(0, view).addObject(1, 320f).addObject(2, 100f).addObject(3, true).build(), Void.class);
        assertEquals(List.of("click true true", "show true", "render 320.0x100.0 true"), heard);

        Recorder sent = new Recorder();
        new ShowBridge(sent).sendTextEvent(3, "close");
        // The recorded call is id 132101 followed by the two arguments in order.
        assertEquals(List.of(132101, 3, "close"), sent.calls);
    }

    @Test
    public void smoothedAverageWeighsNewSamplesMoreUntilItsWindowFills() {
        SmoothedAverage average = new SmoothedAverage(0.5);
        average.addSample(10);
        assertEquals(10, average.getAverage(), 0);
        average.addSample(40);
        // After 10 then 40 the average is 28.284, above the plain mean of 25, so the newer sample
        // counts for more.
        assertEquals(28.284, average.getAverage(), 0.001);
    }

    @Test
    public void systemConfigProxyForwardsToItsConfigAndAnswersDefaultsWithoutOne() {
        SystemConfigProxy proxy = SystemConfigProxy.getInstance();
        Intent launch = new Intent("launch");
        assertFalse(proxy.startActivity(launch));
        // With no config set, the proxy answers false and null.
        assertNull(proxy.getLaunchIntentForPackage("com.midezo.face", launch));
        // A dynamic proxy answers TRUE for any boolean method, returns its second argument for
        // getLaunchIntentForPackage, and null otherwise.
        proxy.setConfig((SystemConfig) Proxy.newProxyInstance(SystemConfig.class.getClassLoader(), new Class<?>[]{SystemConfig.class},
                (self, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getName().equals("getLaunchIntentForPackage") ? args[1] : null));
        try {
            assertTrue(proxy.startActivity(launch));
            assertSame(launch, proxy.getLaunchIntentForPackage("com.midezo.face", launch));
        } finally {
            // The proxy comes from getInstance, so its config is cleared again for later tests.
            proxy.setConfig(null);
        }
    }

    @Test
    public void componentWrappersRunOnAWrappedContext() {
        Activity activity = Robolectric.buildActivity(ComponentWrappers.WrappedActivity.class).create().get();
        // The base context must be exactly a ContextWrapper, yet the package name must still be
        // the app's own.
        assertSame(ContextWrapper.class, activity.getBaseContext().getClass());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), activity.getPackageName());
    }

    @Test
    public void parceledListSlicesGoBothWays() {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.midezo.face";
        Object slice = ParceledListSliceHelper.fromList(List.of(info));
        assertTrue(ParceledListSliceHelper.isParceledListSlice(slice));
        assertFalse(ParceledListSliceHelper.isParceledListSlice(List.of(info)));
        // A plain List is not taken for a slice, and converting the slice back gives an equal
        // list.
        assertEquals(List.of(info), ParceledListSliceHelper.toList(slice));
    }
}

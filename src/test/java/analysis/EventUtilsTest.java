/*
 * Checks that analytics events are dropped while the helper has no application context, and are
 * logged under the MobclickAgent tag once init has run. The test clears the static context by
 * reflection first, so it behaves the same whichever earlier test already initialised the helper.
 * It then reads the Robolectric log back in order.
 */
package analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventUtilsTest {
    private static List<String> reported() {
        return ShadowLog.getLogsForTag("MobclickAgent").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void eventsReachTheAnalyticsServiceOnlyAfterInit() throws ReflectiveOperationException {
        // A page tried earlier in this JVM may have run init already.
        java.lang.reflect.Field context = EventUtils.class.getDeclaredField("appContext");
        context.setAccessible(true);
        // A static field takes null as its target, and clearing it makes the helper act as if init
        // never ran.
        context.set(null, null);
        EventUtils.onEventWithValue("cp4", "before init");
        assertTrue(reported().isEmpty());
        EventUtils.init(RuntimeEnvironment.getApplication(), "key", "huawei");
        EventUtils.onEventWithValue("cp4", "捏脸详情页");
        EventUtils.onEventWithKeyValue("cp5", "k", "v");
        EventUtils.onEvent("cp6");
        // The first entry is written by init, before any of the three events. The key-value event
        // logs its map in toString form, so k and v come out as {k=v}.
        assertEquals(List.of("pageCollectionMode AUTO", "cp4 捏脸详情页", "cp5 {k=v}", "cp6"), reported());
    }
}

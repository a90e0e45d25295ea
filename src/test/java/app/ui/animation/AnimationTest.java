/*
 * Checks three animation pieces under Robolectric, each in its own test. FooterHolder applies
 * scale, translation and visibility to a View at once, and animates it back to shown on the main
 * looper. ValueTracker folds several AnimatedView samples into answers for each property. A
 * keyframe Animation from UpdateInfoFactory maps a fraction onto two int values. Every test builds
 * its own objects, so the tests share no state.
 */
package app.ui.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.ui.animation.impl.FooterHolder;
import app.ui.animation.tracking.AnimatedView;
import app.ui.animation.tracking.ValueTracker;
import ui.motion.animation.internal.Animation;
import ui.motion.animation.internal.KeyframeUpdateInfo;
import ui.motion.animation.internal.UpdateInfoFactory;
import ui.motion.animation.listener.AnimationListener;
import ui.motion.animation.property.AnimationProperty;
import ui.motion.animation.property.PropertyKind;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnimationTest {
    @Test
    public void footerHolderHidesAtOnceAndAnimatesBackToShown() {
        View view = new View(RuntimeEnvironment.getApplication());
        FooterHolder footer = new FooterHolder(new AnimationOptions(view));
        footer.setScale(0.5f);
        footer.translate(0, 120);
        footer.hide();
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(0.5f, view.getScaleX(), 0f);
        assertEquals(120f, view.getTranslationY(), 0f);
        // A one-slot array lets the anonymous listener record its target, because a local captured
        // by the listener must be effectively final.
        Object[] completed = new Object[1];
        footer.animateShow(new AnimatedView().setListener(new AnimationListener() {
            @Override
            public void onComplete(Object target) {
                completed[0] = target;
            }
        }));
        // Right after animateShow the view is at alpha 0 and the listener has not fired, because
        // nothing runs until the paused main looper is advanced.
        assertEquals(0f, view.getAlpha(), 0f);
        assertEquals(null, completed[0]);
        // Advancing the main looper by 400 ms runs the show to its end: alpha and scale return to
        // 1, translation returns to 0, and the listener receives the view itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, view.getAlpha(), 0f);
        assertEquals(1f, view.getScaleY(), 0f);
        assertEquals(0f, view.getTranslationY(), 0f);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertSame(view, completed[0]);

        // An alpha set for the hidden state leaves hiding to the visibility.
        footer.setAlpha(0.4f);
        footer.hide();
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void valueTrackerFoldsItsSamplesAndPrefersTheOneFilteredToTheProperty() {
        AnimationProperty alpha = new AnimationProperty("alpha");
        AnimationProperty scale = new AnimationProperty("scale");
        AnimatedView all = new AnimatedView();
        all.length = 500;
        all.flags = 1;
        all.interpolation = Interpolators.create(16, 300f);
        AnimatedView alphaOnly = new AnimatedView();
        alphaOnly.length = 800;
        alphaOnly.flags = 4;
        alphaOnly.filter = new AnimationProperty[]{alpha};
        alphaOnly.interpolation = Interpolators.create(-2, 0.75f, 0.2f);
        // Three samples go in but size is 2, so the copy made with new AnimatedView(all) is folded
        // into all rather than counted again.
        ValueTracker tracker = ValueTracker.of(all, alphaOnly, new AnimatedView(all));
        assertEquals(2, tracker.size());

        // For scale only the unfiltered sample applies, giving 500. For alpha both samples apply
        // and the larger length, 800, wins.
        assertEquals(500, tracker.maxLongFor(null, scale));
        assertEquals(800, tracker.maxLongFor(null, alpha));
        // Flags are OR-ed over the matching samples: alpha gets 1 | 4 = 5, and scale gets only 1.
        assertEquals(5, tracker.bitOrLongFor(null, alpha));
        assertEquals(1, tracker.bitOrLongFor(null, scale));
        // findEntry prefers the sample whose filter names the property and falls back to the
        // unfiltered sample.
        assertSame(alphaOnly.interpolation, tracker.findEntry(alpha));
        assertSame(all.interpolation, tracker.findEntry(scale));
        tracker.remove(all);
        assertEquals(1, tracker.size());
    }

    @Test
    public void keyframeUpdatesClampTheirFractionAndReportTheEndOnce() {
        // The KEYFRAME kind makes the factory return a KeyframeUpdateInfo, which the next
        // assertion checks.
        Animation info = UpdateInfoFactory.create(new ui.motion.animation.AnimationOptions(), new Object(), PropertyKind.KEYFRAME, null);
        assertTrue(info instanceof KeyframeUpdateInfo);
        info.values = new int[]{10, 110};
        // Values are interpolated linearly: 10 + 0.5 × (110 − 10) = 60. Fractions outside 0..1 are
        // clamped, so 1.7 gives 110 and −1 gives 10.
        assertEquals(60, info.computeIntValue(0.5), 0);
        assertEquals(110, info.computeIntValue(1.7), 0);
        assertEquals(10, info.computeIntValue(-1), 0);
        // After the end fraction has been computed, shouldUpdate reports the end value 110 once
        // and returns false on the repeat.
        info.computeIntValue(1);
        assertTrue(info.shouldUpdate(110, 0));
        assertFalse(info.shouldUpdate(110, 0));
    }
}

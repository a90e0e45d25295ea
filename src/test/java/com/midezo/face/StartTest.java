/*
 * Tests the start-up path from HomeSplashActivity. It covers the first-start consent dialog, the
 * splash ad, the config values stored in AppConfig, the hand-off to MainActivity and its home
 * list, declining consent, and the consent links. It also checks that the splash is shown again
 * when MainActivity returns from the background. The static block starts the face server before
 * any test, and each instance holds the track server so a test can change a switch on it. The
 * helpers work in order: launch shows the dialog, agree clicks it and advances the looper, and
 * next waits for the started activity.
 */
package com.midezo.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.TestServers.await;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hhjz.pdlib.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.config.PrivacyDialog;
import app.util.AppConfig;
import sdk.lib.trackz.TrackManager;
import standin.TestServers;
import standin.TrackServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static {
        TestServers.face();
    }

    /**
     * The last test turns the splashStatus switch off on this server and restores it in finally,
     * so the other tests run with it on.
     */
    private final TrackServer track = TestServers.track();

    /** Starts the launcher activity; the consent dialog, if any, is then the latest dialog. */
    private static HomeSplashActivity launch() {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // Idling lets the consent dialog post and show before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static Intent next(HomeSplashActivity splash) {
        Intent[] next = new Intent[1];
        // The one-slot array carries the intent out of the lambda while await retries until the
        // splash starts an activity.
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void agree() {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        // Advancing 300 ms lets work delayed after the click run before the caller continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void firstStartAsksConsentShowsTheSplashAdAndLandsOnTheHomeList() {
        HomeSplashActivity splash = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        agree();
        FrameLayout ad = splash.findViewById(R.id.fl_ad);
        // The ad container gains a child before the splash hands off to MainActivity.
        await(() -> ad.getChildCount() > 0);
        Intent main = next(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // These AppConfig values must have been filled in during the splash, including an
        // interstitial time of 30.
        assertEquals("face-xx-01", AppConfig.xxId);
        assertTrue(AppConfig.isXxEnable);
        assertEquals(30, AppConfig.faceInterstitialTime);
        // The splash logs the switch request's result under its tag, and the expected result is 1.
        assertTrue(ShadowLog.getLogsForTag("Splash-Activity").stream().anyMatch(l -> l.msg.equals("getSwitch finish: 1")));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The home list counts as loaded once its adapter holds more than ten items.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 10);

        // A second start asks nothing: it goes straight through to the main screen.
        int dialogs = ShadowDialog.getShownDialogs().size();
        HomeSplashActivity again = launch();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void disagreeingGoesNoFurther() {
        HomeSplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        // After cancelling, two seconds of idling leave time for any delayed start, and none
        // happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void consentLinksOpenTheAgreementAndPrivacyPages() {
        HomeSplashActivity splash = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Both links open WebViewActivity with the page in the "url" extra. The first opens the
        // user agreement and the second the privacy policy, whose URL also carries the app package
        // as a query parameter.
        links[0].onClick(content);
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        links[1].onClick(content);
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(AppConfig.userAgreementUrl, agreement.getStringExtra("url"));
        assertEquals(AppConfig.privacyPolicyUrl, privacy.getStringExtra("url"));
        assertTrue(privacy.getStringExtra("url").contains("ysxy.html?appPackageName=com.midezo.face"));

        // A custom theme given no layout says so and shows no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // CustomTheme without a layout resource only shows a toast, so the count of shown dialogs
        // is unchanged.
        new PrivacyDialog(splash).setTheme(PrivacyDialog.DialogTheme.CustomTheme).show();
        assertEquals("缺少布局资源ID", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void returningFromTheBackgroundReshowsTheSplashWhenItsSwitchIsOn() {
        // The controller is kept so the test can drive the splash's lifecycle after agreeing.
        ActivityController<HomeSplashActivity> splash = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        agree();
        Intent home = next(splash.get());
        splash.pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        main.pause().stop();
        // Stopping and then restarting simulates leaving for the background and coming back. With
        // the switch on, MainActivity starts HomeSplashActivity with SOURCE_FORM_KEY set to
        // MAIN_SOURCE.
        main.restart().start().resume();
        Intent reshown = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(HomeSplashActivity.class.getName(), reshown.getComponent().getClassName());
        assertEquals(MainActivity.MAIN_SOURCE, reshown.getStringExtra(MainActivity.SOURCE_FORM_KEY));

        // The switch is turned off for this channel key, the config is fetched again, and the test
        // waits until needReShowSplash reports false.
        track.setSwitch("huawei/com.midezo.face", "splashStatus", "0");
        try {
            TrackManager.getInstance().getConfig(main.get(), "huawei");
            await(() -> !HomeSplashActivity.needReShowSplash());
            main.pause().stop();
            main.restart().start().resume();
            // peekNextStartedActivity leaves the queue as it is; after the same background round
            // trip, nothing has been started.
            assertFalse(shadowOf(main.get()).peekNextStartedActivity() != null);
        } finally {
            // The restore sits in finally so the switch is back on even when an assertion above
            // fails.
            track.setSwitch("huawei/com.midezo.face", "splashStatus", "1");
        }
    }
}

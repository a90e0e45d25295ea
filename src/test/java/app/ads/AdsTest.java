/*
 * Drives the app's ad code end to end under Robolectric. Each test starts the SDKs through
 * TestServers, opens a page or calls an ad manager, and waits with await until an ad view or a
 * reported event appears. It then moves the main looper's clock to check timers. A full-screen ad
 * is the latest dialog that is showing and holds a view tagged "ad", and it is closed through its
 * view tagged "close". TrackServer records ad shows and clicks, and tests compare its list sizes
 * before and after an action so that only entries the action added count.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.TestServers.await;
import static standin.TestServers.startSdks;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.calsalix.lib_common.ext.ContextExtensionKt;
import com.midezo.face.MainActivity;
import com.midezo.face.R;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.home.fragment.FaceDetailFragment;
import com.midezo.face.home.fragment.FaceEditFragment;
import com.midezo.face.home.Pages;
import com.midezo.face.home.fragment.FaceMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import ads.reward.RewardManager;
import app.ads.interstitial.InterstitialManager;
import app.ads.topon.AdConfig;
import app.ads.topon.LoadResult;
import app.ads.topon.splash.SplashManager;
import app.core.callback.AdLoadHelper.callback.AdCallback;
import app.core.callback.AdSdk;
import app.util.AppConfig;
import standin.TestServers;
import standin.TrackServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    static {
        // Runs once when the class loads, before any test instance or its track field exists.
        TestServers.face();
    }

    private final TrackServer track = TestServers.track();

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task that falls due, so
     * ad countdowns pass without real waiting.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The full-screen ad now up, if any. */
    private static Dialog shownAd() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing and has a view tagged "ad". A closed ad, or any
        // other dialog on top, gives null.
        return latest != null && latest.isShowing() && latest.getWindow().getDecorView().findViewWithTag("ad") != null ? latest : null;
    }

    /** The slot the shown ad came from, as its view says. */
    private static String slotOf(Dialog ad) {
        String text = ((TextView) ad.getWindow().getDecorView().findViewWithTag("ad")).getText().toString();
        // Keeps the text after the last space, so a text ending in " 948100002" gives "948100002".
        // Text with no space comes back whole, because lastIndexOf gives -1 and the substring
        // starts at 0.
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    private static void close(Dialog ad) {
        ad.getWindow().getDecorView().findViewWithTag("close").performClick();
        // Runs the tasks the click posted, so close listeners have fired before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTrackingSwitchTurnsTheAdsOff() {
        // Turns the switch off for this channel and package before the SDKs start. The finally
        // block turns it back on even if startup throws, so later tests in the same JVM still see
        // ads enabled.
        track.setSwitch("huawei/com.midezo.face", "value", "0");
        try {
            startSdks();
        } finally {
            track.setSwitch("huawei/com.midezo.face", "value", "1");
        }
        AdConfig config = AdConfig.getInstance();
        assertFalse(config.isSplashEnabled() || config.isNativeEnabled() || config.isInterstitialEnabled() || config.isRewardEnabled());
        // All four per-kind gates in AdConfig and the global AdUtils check must read off.
        assertFalse(AdUtils.isAdEnabled());
    }

    @Test
    public void theTrackingSwitchTurnsTheAdsOnWithTheirIdsAndEachGateReadsItsOwnSwitch() {
        startSdks();
        AdConfig config = AdConfig.getInstance();
        assertTrue(TTAdSdk.isSdkReady());
        assertEquals("887100001", config.splashId);
        assertEquals(List.of("948100003"), config.nativeIds);
        config.setSplashEnabled(false);
        try {
            // Only the splash gate was turned off, so the other three must still be on, which
            // shows each gate reads its own flag.
            assertTrue(config.isNativeEnabled() && config.isInterstitialEnabled() && config.isRewardEnabled());
            assertFalse(config.isSplashEnabled());
        } finally {
            config.setSplashEnabled(true);
        }
        // The first init, like any later one, tells its caller it is done.
        boolean[] done = new boolean[1];
        // init runs again after startSdks already ran it. done is read right after the call, so
        // the callback must have run with true before init returns.
        config.init(RuntimeEnvironment.getApplication(), "app", "key", "channel", success -> done[0] = success);
        assertTrue(done[0]);
    }

    @Test
    public void theEditorShowsAnInterstitialEveryStartTimeAndClosingItRestartsTheTimer() {
        startSdks();
        // Sets a five-second interval for the editor interstitial; the idle steps below are sized
        // around it.
        AppConfig.faceInterstitialTime = 5;
        FaceBean face = Pages.homeFace(0);
        Pages.open(() -> FaceEditFragment.startActivity(RuntimeEnvironment.getApplication(), face));
        await(() -> shownAd() != null);
        Dialog first = shownAd();
        assertEquals("948100002", slotOf(first));
        // While an ad is up, no timer replaces it: twenty seconds on, the same dialog is still the
        // one shown.
        idle(20);
        assertEquals(first, shownAd());
        close(first);
        // Closing restarts the timer. At 4 s into the 5 s interval nothing shows, and 2 s later, 6
        // s in, a new dialog is up.
        idle(4);
        assertEquals(null, shownAd());
        idle(2);
        Dialog second = shownAd();
        assertTrue(second != null && second != first);
    }

    /** Opens a page with a native slot; its ad shows and, tapped, clicks, both reported. */
    private static void nativeSlotReports(TrackServer track, Supplier<ViewGroup> open) {
        // Counts are taken before the page opens, so only shows and clicks from this slot pass the
        // waits below.
        int shows = track.adShows.size();
        int clicks = track.adClicks.size();
        ViewGroup slot = open.get();
        // Waits for both the ad view and a new show report, then checks that the newest report
        // names the native slot id.
        await(() -> slot.findViewWithTag("ad") != null && track.adShows.size() > shows);
        assertTrue(track.adShows.get(track.adShows.size() - 1).toString().contains("948100003"));
        slot.findViewWithTag("ad").performClick();
        await(() -> track.adClicks.size() > clicks);
    }

    @Test
    public void nativeSlotsOnTheMineAndDetailPagesAndInTheListsReportShowsAndClicks() {
        startSdks();
        nativeSlotReports(track, () -> Pages.open(() ->
                ContextExtensionKt.startActivity(RuntimeEnvironment.getApplication(), new FaceMineFragment(), null))
                .findViewById(R.id.ad_native));

        FaceBean face = Pages.homeFace(0);
        nativeSlotReports(track, () -> Pages.open(() -> FaceDetailFragment.startActivity(RuntimeEnvironment.getApplication(), face))
                .findViewById(R.id.ad_native));

        nativeSlotReports(track, () -> {
            RecyclerView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recycler_view);
            // Waits for the home list to hold 11 items. The holder at position 4 must contain a
            // view tagged "ad", which nativeSlotReports then finds.
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
            list.scrollToPosition(4);
            shadowOf(Looper.getMainLooper()).idle();
            // Scrolling and then idling lets the RecyclerView bind position 4 before its holder is
            // looked up.
            return (ViewGroup) list.findViewHolderForAdapterPosition(4).itemView;
        });
    }

    @Test
    public void aFeedAdCountsDownItsSkipAndRemovesItself() {
        startSdks();
        Activity activity = activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        AdSdk.showSplash(activity, container, "splash", "", new Recorder(events));
        await(() -> events.contains("show"));
        TextView count = container.findViewById(R.id.tv_count);
        // The skip countdown reads 5 once the ad has reported show.
        assertEquals("5", count.getText().toString());
        // Measuring and laying out at 1080x1920 gives the views real bounds, so the next check can
        // place the count at the top right: right edge past 1000, bottom above 100.
        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 1080, 1920);
        assertTrue(count.getRight() > 1000 && count.getBottom() < 100);
        idle(2);
        // Two seconds on, the count has gone from 5 to 3, one step a second.
        assertEquals("3", count.getText().toString());
        idle(4);
        // Six seconds in all, and the countdown has run out and the ad has removed its views. The
        // callbacks are show then success, with no skip or error.
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("show", "success"), events);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aSelfRenderedBannerBindsItsCreativeReportsShowAndClickAndGoesOnDislike() {
        startSdks();
        Activity activity = activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        int shows = track.adShows.size();
        int clicks = track.adClicks.size();
        // Loads a self-rendered banner for slot 948100005 into the container, with show and
        // success going to the recorder.
        AdSdk.showBanner(activity, container, "banner", "948100005", 0, 0, new Recorder(events));
        await(() -> events.contains("show") && track.adShows.size() > shows);
        // Each text view must carry its field of the creative: title, source and button text, then
        // the permission and version lines as the banner formats them.
        assertEquals("记账助手", text(container, R.id.tv_listitem_ad_title));
        assertEquals("效率工具", text(container, R.id.tv_listitem_ad_source));
        assertEquals("立即下载", text(container, R.id.btn_listitem_creative));
        assertEquals("权限内容:CAMERA : 拍摄票据 ", text(container, R.id.permissions_content));
        assertEquals("版本号：2.3.0", text(container, R.id.version_name));
        VideoView video = (VideoView) ((ViewGroup) container.findViewById(R.id.iv_listitem_video)).getChildAt(0);
        // The video creative plays in a VideoView that is the first child of the video holder.
        assertEquals("https://stand-in.invalid/video/948100005.mp4", shadowOf(video).getVideoURIString());
        ImageView icon = container.findViewById(R.id.iv_listitem_icon);
        // The icon loads asynchronously, so it is awaited rather than checked at once.
        await(() -> icon.getDrawable() != null);

        container.findViewById(R.id.tv_listitem_ad_desc).performClick();
        await(() -> track.adClicks.size() > clicks);
        // Dislike opens a dialog. Tapping its view tagged "dislike" must empty the container at
        // once, with no callback after show and success.
        container.findViewById(R.id.iv_listitem_dislike).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("dislike").performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("show", "success"), events);
    }

    @Test
    public void aRewardVideoReportsSuccessWhenTheRewardArrivesAndSkipWhenClosedBefore() {
        startSdks();
        Activity activity = activity();
        List<LoadResult> results = new ArrayList<>();
        RewardManager.RewardCallback callback = new RewardManager.EmptyRewardCallback() {
            @Override
            public void onFinish(String id, LoadResult result) {
                results.add(result);
            }
        };
        RewardManager.getInstance().addCallback(callback);
        try {
            RewardManager.getInstance().showDefault(activity);
            await(() -> shownAd() != null);
            close(shownAd());
            // The default reward video, closed before any reward, ends with FAIL.
            assertEquals(List.of(LoadResult.FAIL), results);

            RewardManager.getInstance().show(activity, "hx-reward-other");
            await(() -> shownAd() != null);
            Dialog video = shownAd();
            assertEquals("hx-reward-other", slotOf(video));
            // Four seconds of play lets the reward arrive before the close, so this run adds
            // SUCCESS.
            idle(4);
            close(video);
            assertEquals(List.of(LoadResult.FAIL, LoadResult.SUCCESS), results);
        } finally {
            // RewardManager is reached through getInstance, so the callback is removed in finally
            // to stop it hearing later tests.
            RewardManager.getInstance().removeCallback(callback);
        }
    }

    @Test
    public void interstitialAndSplashManagersReachTheirListeners() {
        startSdks();
        Activity activity = activity();
        List<String> events = new ArrayList<>();
        InterstitialManager.getInstance().showWithListener(activity, new InterstitialManager.InterstitialAdapter() {
            @Override
            public void onAdLoaded(String id) {
                events.add("interstitial " + id);
            }

            @Override
            public void onAdClosed() {
                events.add("interstitial closed");
            }
        });
        await(() -> shownAd() != null);
        close(shownAd());
        // showWithListener uses the default interstitial slot 948100002 and reports its load
        // before its close.
        assertEquals(List.of("interstitial 948100002", "interstitial closed"), events);
        InterstitialManager.getInstance().showById(activity, "hx-inter-other");
        await(() -> shownAd() != null);
        assertEquals("hx-inter-other", slotOf(shownAd()));
        close(shownAd());

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SplashManager splash = new SplashManager();
        splash.setListener(new SplashManager.SplashListener() {
            @Override
            public void onLoaded(LoadResult result) {
                events.add("splash " + result);
            }

            @Override
            public void onShow() {
                events.add("splash shown");
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
                events.add("splash closed");
            }
        });
        splash.show(activity, container);
        await(() -> events.contains("splash shown"));
        idle(6);
        // Six seconds takes the splash past its countdown to close. Entries from index 2 on are
        // the splash ones, because the first two came from the interstitial.
        assertEquals(List.of("splash SUCCESS", "splash shown", "splash closed"), events.subList(2, events.size()));
    }

    /** An ad callback that writes down what it hears. */
    private static final class Recorder implements AdCallback {
        /**
         * Each callback adds one fixed word, and error adds its message, so tests compare the
         * whole order of events as one list.
         */
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void show() {
            events.add("show");
        }

        @Override
        public void success() {
            events.add("success");
        }

        @Override
        public void skip() {
            events.add("skip");
        }

        @Override
        public void error(int code, String message) {
            events.add("error " + message);
        }
    }
}

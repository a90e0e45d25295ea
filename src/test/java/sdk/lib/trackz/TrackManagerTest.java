/*
 * Exercises TrackManager against the tracking server from TestServers. It covers init and config
 * switches, ad show and click reports, user info and deletion, sign-in flows, membership purchases
 * and file upload. setUp starts the server, initialises ModuleLauncher and the singleton manager
 * with a channel, and waits for init to report. Each init or config result is appended to
 * initResults. Calls that answer through ResultCallback use Answer. Answer records the result,
 * "ok" for a null success or "error: " plus the message, and its get blocks until one arrives.
 */
package sdk.lib.trackz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.TestServers.await;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.calsalix.lib_trackz.bean.BuyRequestBean;
import com.calsalix.lib_trackz.bean.BuyResultBean;
import com.calsalix.lib_trackz.bean.BulletBean;
import com.calsalix.lib_trackz.bean.MemberBean;
import com.calsalix.lib_trackz.bean.UserBean;
import com.calsalix.lib_trackz.bean.WxLoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import HfS3h7lZ2IE5klPxKPAk.zhfDBw4PEMI15rJdGeZA.v7sLctyR3OWlglz6g4rO.HeTxPWQtp5HCRC16vKM7.ResultCallback;
import app.core.ModuleLauncher;
import standin.TestServers;
import standin.TrackServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackManagerTest {
    /**
     * One entry means setUp's init has finished; a second comes from a later getConfig call.
     */
    private final List<Boolean> initResults = new ArrayList<>();
    private TrackServer server;
    private TrackManager track;

    /** What a call answered: the result, or "error: " and the message. */
    private static final class Answer<T> implements ResultCallback<T> {
        /**
         * Null means no answer yet, which is why a null success is stored as "ok".
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        public void onSuccess(T result) {
            value.set(result == null ? "ok" : result);
        }

        public void onError(String message) {
            value.set("error: " + message);
        }

        Object get() {
            await(() -> value.get() != null);
            return value.get();
        }
    }

    @Before
    public void setUp() {
        // Each test gets the server back from this call and uses it to look up what the manager
        // sent.
        server = TestServers.track();
        Application app = RuntimeEnvironment.getApplication();
        ModuleLauncher.init(app);
        // TrackManager is a singleton, so init runs again on the same instance for every test.
        track = TrackManager.getInstance();
        track.init(app, "huawei", initResults::add);
        // Waiting for the init result means the switches and config are loaded before any test
        // reads them.
        await(() -> !initResults.isEmpty());
    }

    @Test
    public void initOpensReadsSwitchesAndShowsTheBadge() {
        // Init reported exactly once, with true, and the server now knows the user under the
        // manager's uuid.
        assertEquals(List.of(true), initResults);
        assertNotNull(server.user(track.getUserUuid()));
        // Known switches come from the server's config; unknown names fall back to the default
        // passed in.
        assertEquals("30", track.getSwitchValueOrDefault("faceHomeTime", "0"));
        assertEquals("0", track.getSwitchValue("xxidStatus"));
        assertEquals("fallback", track.getSwitchValueOrDefault("noSuchSwitch", "fallback"));
        assertTrue(track.isAllEnable());
        assertEquals("948100003", track.getAdAllocation().nativeId);
        assertEquals("ykh-splash-1", track.getAdMapBean().ykh.splashId);
        assertEquals("huawei", track.getHeadConfig().getChannel());

        // The badge is found in a plain activity's decor view, so the library adds it to
        // activities it did not lay out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView badge = activity.getWindow().getDecorView().findViewById(com.calsalix.lib_trackz.R.id.trackz_custom_badge);
        assertEquals("内测版 · 仅供体验", badge.getText().toString());

        // Setting the channel's switch to 0 and reloading the config turns isAllEnable off. The
        // switch is then set back to 1 on the server.
        server.setSwitch("huawei/com.midezo.face", "value", "0");
        track.getConfig(RuntimeEnvironment.getApplication(), "huawei");
        await(() -> initResults.size() == 2);
        assertFalse(track.isAllEnable());
        server.setSwitch("huawei/com.midezo.face", "value", "1");
    }

    @Test
    public void adShowsAndClicksAreReported() {
        // Shows already recorded are counted first, and the wait is for two more beyond that
        // number.
        int shows = server.adShows.size();
        AtomicReference<String> result = new AtomicReference<>();
        track.showAdWithCallback(null, "948100003", "show-1", AdPlatform.CSJ, AdType.NATIVE, "12.5", new TrackManager.AdCallback() {
            public void onSuccess() {
                result.set("ok");
            }

            public void onError(int errCode, String message) {
                result.set(errCode + message);
            }
        });
        track.showAd(null, "948100003", "show-2", AdPlatform.YLH, AdType.NATIVE, "3");
        track.clickAd("948100003", "show-1", AdPlatform.CSJ, AdType.NATIVE, "12.5");
        await(() -> result.get() != null && server.adShows.size() >= shows + 2 && !server.adClicks.isEmpty());
        assertEquals("ok", result.get());
        // the two shows travel at once, so either may arrive first
        assertEquals("csj", server.adShows.stream().filter(s -> "show-1".equals(s.get("showId").getAsString())).findFirst().get().get("adSource").getAsString());
        assertEquals("native", server.adClicks.get(server.adClicks.size() - 1).get("adType").getAsString());
    }

    @Test
    public void userInfoIsKeptSignedAndDeleted() throws Exception {
        String before = track.getUserUuid();
        Answer<Void> update = new Answer<>();
        // Answer<Void> gets a null success, which Answer stores as "ok".
        track.updateInfo("", "Face Fan", update);
        assertEquals("ok", update.get());
        Answer<UserBean> info = new Answer<>();
        track.getInfo(info);
        assertEquals("Face Fan", ((UserBean) info.get()).nikeName);
        Answer<String> sign = new Answer<>();
        track.getUserSign(sign);
        // The user sign comes back as a string of 64 characters.
        assertEquals(64, ((String) sign.get()).length());
        Answer<Void> feedback = new Answer<>();
        track.addFeedback("mail@example.com", "", "more faces please", "1", feedback);
        assertEquals("ok", feedback.get());
        assertEquals("more faces please", server.feedback.get(server.feedback.size() - 1).get("content").getAsString());
        Answer<Void> delete = new Answer<>();
        track.deleteInfo(delete);
        assertEquals("ok", delete.get());
        // After deletion the manager holds a new uuid and the server no longer knows the old one.
        assertNotEquals(before, track.getUserUuid());
        assertNull(server.user(before));

        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // uploadFile returns the url directly. It lies under the server's upload/ path and ends
        // with the given file name.
        String url = track.uploadFile(file.getAbsolutePath(), "avatar.png");
        assertTrue(url, url.startsWith(server.url() + "upload/") && url.endsWith("/avatar.png"));
        // server.url() ends with a slash, so cutting one character short keeps the leading slash
        // of the path. The server holds all three bytes.
        assertEquals(3, server.upload(url.substring(server.url().length() - 1)).length);
    }

    @Test
    public void signInsAcceptRightAndRefuseWrongCredentials() {
        Answer<WxLoginBean> wx = new Answer<>();
        track.loginByWx("wx-auth-code", wx);
        String wxUser = ((WxLoginBean) wx.get()).userUuid;
        // The sign-in makes the returned uuid the manager's current one.
        assertEquals(track.getUserUuid(), wxUser);
        Answer<Void> oneKey = new Answer<>();
        track.oneClickLogin("token-13800000000", oneKey);
        assertEquals("ok", oneKey.get());
        Answer<Void> right = new Answer<>();
        track.testLogin("tester", "face-test-2026", right);
        assertEquals("ok", right.get());
        Answer<Void> wrong = new Answer<>();
        // Only the configured password is accepted; a wrong one ends in onError with the server's
        // message.
        track.testLogin("tester", "guess", wrong);
        assertEquals("error: 账号或密码错误", wrong.get());

        Answer<String> sent = new Answer<>();
        track.getVerificationCode("13912345678", sent);
        assertEquals("验证码已发送", sent.get());
        Answer<Void> badCode = new Answer<>();
        // The code sent is read from the server and a different one is submitted: 111111 if the
        // sent code is 000000, otherwise 000000. So the wrong-code path is certain.
        track.submitVerificationCode("13912345678", "000000".equals(server.smsSentTo("13912345678")) ? "111111" : "000000", badCode);
        assertEquals("error: 验证码错误", badCode.get());
        String before = track.getUserUuid();
        Answer<Void> goodCode = new Answer<>();
        track.submitVerificationCode("13912345678", server.smsSentTo("13912345678"), goodCode);
        assertEquals("ok", goodCode.get());
        // The correct code signs the user in, which changes the manager's uuid.
        assertNotEquals(before, track.getUserUuid());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void membershipIsListedAndPurchasesStayUnpaid() {
        Answer<List<MemberBean>> members = new Answer<>();
        track.getMemberList(members);
        List<MemberBean> list = (List<MemberBean>) members.get();
        assertEquals("年度会员", list.get(1).memberName);
        Answer<BuyResultBean> buy = new Answer<>();
        track.buy(new BuyRequestBean(list.get(1), 1), buy);
        BuyResultBean order = (BuyResultBean) buy.get();
        assertEquals(0, order.payStatus);
        // Buying the second member plan leaves the order unpaid, with payStatus 0, and the server
        // records 365 member days for the request.
        assertEquals(365, server.order(order.orderId).getAsJsonObject("request").get("memberDays").getAsInt());
        Answer<Void> free = new Answer<>();
        track.takeFreeBenefits("3", free);
        assertEquals("ok", free.get());
        // Taking free benefits of "3" sets the user's freeDays to 3 on the server.
        assertEquals(3, server.user(track.getUserUuid()).get("freeDays").getAsInt());
        Answer<List<BulletBean>> bullets = new Answer<>();
        track.getBulletScreens(bullets);
        assertEquals(2, ((List<BulletBean>) bullets.get()).size());
    }
}

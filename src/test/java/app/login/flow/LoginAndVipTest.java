/*
 * Walks the login and VIP screens the way a user would. Each test builds a bare AppCompatActivity,
 * calls a LoginNavigator or VipLauncher method on it, takes the next intent that activity started,
 * and builds that page from it with Robolectric. Views are found by walking the page's content
 * tree, retried through await until they appear. Text views are matched by the start of their
 * text, and edit fields by their hint. Sign-ins are confirmed by asking the TrackServer about the
 * user uuid the flow hands back.
 */
package app.login.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.TestServers.await;
import static standin.TestServers.startSdks;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.hhjz.adlib.login.LoginVerifyCodeActivity;
import com.hhjz.adlib.login.LoginWxActivity;
import com.hhjz.adlib.vip.VipPackageActivity;
import com.hhjz.adlib.vip.VipRenewalActivity;
import com.hhjz.adlib.vip.VipSignActivity;
import com.midezo.face.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.account.callback.ads.AdUtils;
import app.core.common.login.CodeRequest;
import app.vip.launcher.VipLauncher;
import sdk.lib.trackz.TrackManager;
import standin.TestServers;
import standin.TrackServer;

@RunWith(RobolectricTestRunner.class)
public class LoginAndVipTest {
    private final TrackServer track = TestServers.track();
    private AppCompatActivity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test gets the SDKs started and a fresh host activity before it runs.
        startSdks();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** A launcher the way a screen registers one; it hands the started intent to the test. */
    private ActivityResultLauncher<Intent> launcher() {
        // The result callback ignores the result. Tests read what was started from the activity's
        // shadow instead.
        return activity.getActivityResultRegistry().register("login", new ActivityResultContracts.StartActivityForResult(), result -> {
        });
    }

    private <T extends Activity> T openStarted(Class<T> page) {
        // Takes and removes the next intent the activity started, and fails unless it names the
        // expected class. The page is then built with that same intent so its extras reach it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(page, started).setup().get();
    }

    /** The first view of the type on the page that passes the test, once it is there. */
    private static <T extends View> T first(Activity page, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        // Each retry walks the whole tree again. found stays empty until a match, so matches never
        // pile up across retries, and the first match in tree order is returned.
        await(() -> {
            collect(page.findViewById(android.R.id.content), type, test, found);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static <T extends View> void collect(View view, Class<T> type, Predicate<T> test, List<T> into) {
        // Parents are checked before their children, so an outer match comes before any match
        // inside it.
        if (type.isInstance(view) && test.test(type.cast(view))) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, test, into);
            }
        }
    }

    /** The view of the page whose text starts so. */
    private static TextView find(Activity page, String text) {
        // Matching is by prefix, so a short text such as "登录" matches any view whose text starts
        // with it. The first in tree order wins.
        return first(page, TextView.class, view -> view.getText().toString().startsWith(text));
    }

    private static EditText field(Activity page, String hint) {
        // Compares the whole hint, not just its start as find does.
        return first(page, EditText.class, view -> hint.contentEquals(view.getHint()));
    }

    @Test
    public void oneKeyLoginSignsTheUserIn() {
        new LoginNavigator(activity).oneKeyLogin(activity, "face-auth-key", R.mipmap.icon_face_launcher, new CodeRequest.FooterHolder() {
            @Override
            public void onPreFetchSuccess(int vendor) {
            }

            @Override
            public void onLoginSuccess() {
                events.add("login");
            }

            @Override
            public void onAuthPageOpened() {
                events.add("signed in");
            }

            @Override
            public void onFailure() {
                events.add("failure");
            }
        });
        await(() -> !events.isEmpty());
        // Only onAuthPageOpened adds "signed in". The test waits for the first event and requires
        // it to be that one, so neither login success nor failure may come first.
        assertEquals(List.of("signed in"), events);
        // The uuid TrackManager now holds must be a user the TrackServer knows.
        assertNotNull(track.user(TrackManager.getInstance().getUserUuid()));
    }

    @Test
    public void weChatLoginSignsIn() {
        new LoginNavigator(activity).launchWxLogin(launcher(), LoginWxActivity.class);
        LoginWxActivity page = openStarted(LoginWxActivity.class);
        // Tapping the authorise button must finish the page with a result whose userUuid the
        // server knows.
        find(page, "微信授权登录").performClick();
        await(page::isFinishing);
        String user = shadowOf(page).getResultIntent().getStringExtra("userUuid");
        assertNotNull(track.user(user));
    }

    @Test
    public void verifyCodeLoginRefusesAWrongCodeAndSignsInWithTheSentOne() {
        new LoginNavigator(activity).launchVerifyCodeWithAccount(launcher(), LoginVerifyCodeActivity.class, true);
        LoginVerifyCodeActivity page = openStarted(LoginVerifyCodeActivity.class);
        // With the flag passed as true, the page heading reads 绑定手机号.
        assertEquals("绑定手机号", find(page, "绑定").getText().toString());
        field(page, "手机号").setText("13800000001");
        find(page, "获取验证码").performClick();
        await(() -> track.smsSentTo("13800000001") != null);
        String sent = track.smsSentTo("13800000001");
        // Picks a code sure to differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        field(page, "验证码").setText(sent.equals("000000") ? "111111" : "000000");
        find(page, "登录").performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code shows a toast and leaves the page open.
        assertFalse(page.isFinishing());

        field(page, "验证码").setText(sent);
        find(page, "登录").performClick();
        await(page::isFinishing);
        assertNotNull(track.user(shadowOf(page).getResultIntent().getStringExtra("userUuid")));
    }

    @Test
    public void anUnpaidUserGetsThePackagePageWhoseMembersCannotBeHadWithoutPaying() {
        VipLauncher launcher = new VipLauncher(activity);
        launcher.startVip(null, null, VipLauncher.VipRenewal, VipPackageActivity.class, VipRenewalActivity.class);
        // With VipRenewal as the third argument the renewal page starts; with null, the package
        // page starts instead.
        openStarted(VipRenewalActivity.class);
        launcher.startVip(null, null, null, VipPackageActivity.class, VipRenewalActivity.class);
        VipPackageActivity page = openStarted(VipPackageActivity.class);
        assertTrue(find(page, "用户 ").getText().toString().contains("开通了年度会员"));
        find(page, "年度会员").performClick();
        // Tapping the annual plan without paying shows the unfinished-payment notice.
        assertEquals("支付未完成，会员未开通", find(page, "支付未完成").getText().toString());
        await(() -> AdUtils.loadUserInfo(page) != null);
        // The stored user info, once it loads, must still not be VIP.
        assertFalse(AdUtils.loadUserInfo(page).isVip());
    }

    @Test
    public void optionVipRunsTheActionWithoutAPaymentAppAndOpensTheSignPageWithOne() {
        VipLauncher launcher = new VipLauncher(activity);
        launcher.optionVip(null, null, () -> events.add("used"), VipPackageActivity.class, VipRenewalActivity.class);
        // With no payment app present, optionVip runs the action right away.
        assertEquals(List.of("used"), events);

        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        // Registers an activity for the alipays scheme, so the package manager reports a payment
        // app as present.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        launcher.optionVip(true, null, () -> events.add("used again"), VipPackageActivity.class, VipRenewalActivity.class);
        // This time the action is not run; the sign page starts instead, and its intent carries
        // isGuide true.
        assertEquals(List.of("used"), events);
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipSignActivity.class.getName(), sign.getComponent().getClassName());
        assertTrue(sign.getBooleanExtra("isGuide", false));
    }
}

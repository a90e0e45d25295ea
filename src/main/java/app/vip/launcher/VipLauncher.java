package app.vip.launcher;

import app.core.callback.vip.config.AppConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.hhjz.adlib.vip.VipPackageActivity;
import com.hhjz.adlib.vip.VipPayActivity;
import com.hhjz.adlib.vip.VipRenewalActivity;
import com.hhjz.adlib.vip.VipSignActivity;

import app.account.callback.ads.AdUtils;
import app.core.callback.AdSdk;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * VIP链接跳转
 * 1、判断开启广告
 * 2、主动续费 或是 直接支付
 */
@Metadata(d1 = {"\0L\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u001e2\u00020\u0001:\u0001\u001eB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0007\u001a\u00020\bH\u0002J,\u0010\t\u001a\u00020\n2\u0010\u0010\u000b\u001a\f\u0012\b\b\u0001\u0012\u0004\u0018\u00010\r0\f2\u0010\u0010\u000e\u001a\f\u0012\b\b\u0001\u0012\u0004\u0018\u00010\u000f0\fH\u0002J=\u0010\t\u001a\u00020\n2\n\b\u0002\u0010\u0010\u001a\u0004\u0018\u00010\u00112\u0010\u0010\u000b\u001a\f\u0012\b\b\u0001\u0012\u0004\u0018\u00010\r0\f2\u0010\u0010\u000e\u001a\f\u0012\b\b\u0001\u0012\u0004\u0018\u00010\u000f0\fH\u0002\u00a2\u0006\u0002\u0010\u0012J8\u0010\u0013\u001a\u00020\u00142\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\n0\u00162\u0010\u0010\u000b\u001a\f\u0012\b\b\u0001\u0012\u0004\u0018\u00010\r0\f2\u0010\u0010\u000e\u001a\f\u0012\b\b\u0001\u0012\u0004\u0018\u00010\u000f0\fJS\u0010\u0013\u001a\u00020\u00142\n\b\u0002\u0010\u0017\u001a\u0004\u0018\u00010\b2\n\b\u0002\u0010\u0018\u001a\u0004\u0018\u00010\u00112\n\b\u0002\u0010\u0010\u001a\u0004\u0018\u00010\u00112\u0010\u0010\u000b\u001a\f\u0012\b\b\u0001\u0012\u0004\u0018\u00010\r0\f2\u0010\u0010\u000e\u001a\f\u0012\b\b\u0001\u0012\u0004\u0018\u00010\u000f0\f\u00a2\u0006\u0002\u0010\u0019JM\u0010\u001a\u001a\u00020\u00142\n\b\u0002\u0010\u0017\u001a\u0004\u0018\u00010\b2\n\b\u0002\u0010\u0018\u001a\u0004\u0018\u00010\u00112\f\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\b0\u001c2\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\r0\f2\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u000f0\f\u00a2\u0006\u0002\u0010\u001dR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u001f"}, d2 = {"Lcom/hhjz/adlib/vip/VipLauncher;", "", "activity", "Landroid/app/Activity;", "(Landroid/app/Activity;)V", "getActivity", "()Landroid/app/Activity;", "allowAlipay", "", "getVipIntent", "Landroid/content/Intent;", "vipPackageActivity", "Ljava/lang/Class;", "Lcom/hhjz/adlib/vip/VipPackageActivity;", "vipRenewalActivity", "Lcom/hhjz/adlib/vip/VipRenewalActivity;", "type", "", "(Ljava/lang/Integer;Ljava/lang/Class;Ljava/lang/Class;)Landroid/content/Intent;", "launcherVip", "", "launcher", "Landroidx/activity/result/ActivityResultLauncher;", "isGuide", "requestCode", "(Ljava/lang/Boolean;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Class;Ljava/lang/Class;)V", "optionVip", "canUse", "Lkotlin/Function0;", "(Ljava/lang/Boolean;Ljava/lang/Integer;Lkotlin/jvm/functions/Function0;Ljava/lang/Class;Ljava/lang/Class;)V", "Companion", "adlib_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class VipLauncher {
    public static final int VipPay = 4;
    public static final int VipRenewal = 1;
    public static final int VipPackage = 0;
    public static final int VipSign = 3;
    /**
     * 会员叠加量 及 是否使用
     */
    private static int vipGrantAmount = 0;
    private static boolean isUseVipGrantAmount = false;

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final Activity activity;

    public VipLauncher(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    // Kotlin 默认参数入口: mask 的各位为 1 时对应参数取 null
    public static void optionVip$default(VipLauncher vipLauncher, Boolean isGuide, Integer requestCode,
            Function0 canUse, Class vipPackageActivity, Class vipRenewalActivity, int mask, Object marker) {
        vipLauncher.optionVip((mask & 1) != 0 ? null : isGuide, (mask & 2) != 0 ? null : requestCode, canUse,
                vipPackageActivity, vipRenewalActivity);
    }

    public static void startVip$default(VipLauncher vipLauncher, Boolean isGuide, Integer requestCode, Integer type,
            Class vipPackageActivity, Class vipRenewalActivity, int mask, Object marker) {
        vipLauncher.startVip((mask & 1) != 0 ? null : isGuide, (mask & 2) != 0 ? null : requestCode,
                (mask & 4) != 0 ? null : type, vipPackageActivity, vipRenewalActivity);
    }

    public static Intent getVipIntent$default(VipLauncher vipLauncher, Integer type, Class vipPackageActivity,
            Class vipRenewalActivity, int mask, Object marker) {
        return vipLauncher.getVipIntent((mask & 1) != 0 ? null : type, vipPackageActivity, vipRenewalActivity);
    }

    private final Intent getDefaultVipIntent(Class<? extends VipPackageActivity> vipPackageActivity, Class<? extends VipRenewalActivity> vipRenewalActivity) {
        Object objGetPref;
        int i = 0;
        if (!AdUtils.isAdEnabled(this.activity) || AdUtils.loadUserInfo(this.activity).isVip()) {
            objGetPref = 1;
        } else {
            objGetPref = AdUtils.getPref(this.activity, "signMemStatus", AdUtils.getPref(this.activity, "defaultSignMemStatus", 0));
        }
        if (Intrinsics.areEqual(objGetPref, (Object) 1)) {
            i = 1;
        } else {
            AppConfig appConfig = AdSdk.getAppConfig(this.activity);
            if (isAliPayInstalled() && appConfig.isSignEnabled()) {
                i = 3;
            }
        }
        return getVipIntent(Integer.valueOf(i), vipPackageActivity, vipRenewalActivity);
    }

    private final Intent getVipIntent(Integer type, Class<? extends VipPackageActivity> vipPackageActivity, Class<? extends VipRenewalActivity> vipRenewalActivity) {
        return (type != null && type.intValue() == VipRenewal) ? new Intent(this.activity, vipRenewalActivity) : (type != null && type.intValue() == VipPackage) ? new Intent(this.activity, vipPackageActivity) : (type != null && type.intValue() == VipSign) ? new Intent(this.activity, VipSignActivity.class) : (type != null && type.intValue() == VipPay) ? new Intent(this.activity, VipPayActivity.class) : new Intent(this.activity, vipPackageActivity);
    }

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    private final boolean isAliPayInstalled() {
        return Companion.isAliPayInstalled(this.activity);
    }

    public final void optionVip(@Nullable Boolean isGuide, @Nullable Integer requestCode, @NotNull Function0<Boolean> canUse, @NotNull Class<VipPackageActivity> vipPackageActivity, @NotNull Class<VipRenewalActivity> vipRenewalActivity) {
        Intrinsics.checkNotNullParameter(canUse, "canUse");
        Intrinsics.checkNotNullParameter(vipPackageActivity, "vipPackageActivity");
        Intrinsics.checkNotNullParameter(vipRenewalActivity, "vipRenewalActivity");
        AppConfig config = AdSdk.getAppConfig(this.activity);
        if (Intrinsics.areEqual("1", (Object) config.getPayMode())) {
            Object objGetPref = !AdUtils.isAdEnabled(this.activity) ? 1 : AdUtils.getPref(this.activity, "signMemStatus", AdUtils.getPref(this.activity, "defaultSignMemStatus", 0));
            if (Intrinsics.areEqual(objGetPref, (Object) 1)) {
                canUse.invoke();
                return;
            }
            boolean guideOn = Integer.valueOf(config.getGuideSwitch()).equals(1);
            boolean vipOn = config.getVipSwitch().equals("1");
            boolean aliPayInstalled = isAliPayInstalled();
            if (guideOn) {
                canUse.invoke();
                return;
            } else if (!vipOn) {
                canUse.invoke();
                return;
            } else if (aliPayInstalled) {
                startVip(isGuide, requestCode, 3, vipPackageActivity, vipRenewalActivity);
                return;
            } else {
                canUse.invoke();
                return;
            }
        }
        startVip(isGuide, requestCode, null, vipPackageActivity, vipRenewalActivity);
    }

    public final void startVip(@Nullable Boolean isGuide, @Nullable Integer requestCode, @Nullable Integer type, @NotNull Class<? extends VipPackageActivity> vipPackageActivity, @NotNull Class<? extends VipRenewalActivity> vipRenewalActivity) {
        Intent vipIntent;
        Intrinsics.checkNotNullParameter(vipPackageActivity, "vipPackageActivity");
        Intrinsics.checkNotNullParameter(vipRenewalActivity, "vipRenewalActivity");
        if (type == null) {
            vipIntent = getDefaultVipIntent(vipPackageActivity, vipRenewalActivity);
        } else {
            vipIntent = getVipIntent(type, vipPackageActivity, vipRenewalActivity);
        }
        if (isGuide != null) {
            vipIntent.putExtra("isGuide", isGuide.booleanValue());
        }
        if (requestCode == null) {
            this.activity.startActivity(vipIntent);
        } else {
            this.activity.startActivityForResult(vipIntent, requestCode.intValue());
        }
    }

    public final void launcherVip(@NotNull ActivityResultLauncher<Intent> launcher, @NotNull Class<? extends VipPackageActivity> vipPackageActivity, @NotNull Class<? extends VipRenewalActivity> vipRenewalActivity) {
        Intrinsics.checkNotNullParameter(launcher, "launcher");
        Intrinsics.checkNotNullParameter(vipPackageActivity, "vipPackageActivity");
        Intrinsics.checkNotNullParameter(vipRenewalActivity, "vipRenewalActivity");
        launcher.launch(getDefaultVipIntent(vipPackageActivity, vipRenewalActivity));
    }

    @Metadata(d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\u000b\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0012\u001a\u00020\tJ\u000e\u0010\u0013\u001a\u00020\t2\u0006\u0010\u0014\u001a\u00020\u0015J\u0006\u0010\u0016\u001a\u00020\u0017J\u0006\u0010\u0018\u001a\u00020\u0017R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u001a\u0010\b\u001a\u00020\tX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\n\"\u0004\b\u000b\u0010\fR\u001a\u0010\r\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011\u00a8\u0006\u0019"}, d2 = {"Lcom/hhjz/adlib/vip/VipLauncher$Companion;", "", "()V", "VipPackage", "", "VipPay", "VipRenewal", "VipSign", "isUseVipGrantAmount", "", "()Z", "setUseVipGrantAmount", "(Z)V", "vipGrantAmount", "getVipGrantAmount", "()I", "setVipGrantAmount", "(I)V", "hasVipGrantAmount", "isAliPayInstalled", "context", "Landroid/content/Context;", "upVipGrantAmount", "", "useVipGrantAmount", "adlib_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public final int getVipGrantAmount() {
            return VipLauncher.vipGrantAmount;
        }

        public final void setVipGrantAmount(int i) {
            VipLauncher.vipGrantAmount = i;
        }

        public final boolean isUseVipGrantAmount() {
            return VipLauncher.isUseVipGrantAmount;
        }

        public final void setUseVipGrantAmount(boolean z) {
            VipLauncher.isUseVipGrantAmount = z;
        }

        public final boolean hasVipGrantAmount() {
            return getVipGrantAmount() > 0;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void useVipGrantAmount() {
            setVipGrantAmount(1);
            setUseVipGrantAmount(false);
        }

        public final void upVipGrantAmount() {
            setVipGrantAmount(0);
            setUseVipGrantAmount(true);
        }

        public final boolean isAliPayInstalled(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            return intent.resolveActivity(context.getPackageManager()) != null;
        }
    }
}

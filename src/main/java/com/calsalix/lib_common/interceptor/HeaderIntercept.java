package com.calsalix.lib_common.interceptor;

import app.core.ModuleLauncher;

import com.app.common.utils.DeviceInfo;

import android.util.Log;

import com.tencent.mmkv.MMKV;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored auth token and client info headers to every request.
 */
@Metadata(d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u000b2\u00020\u0001:\u0001\u000bB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0002J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016\u00a8\u0006\f"}, d2 = {"Lcom/calsalix/lib_common/net/HeaderIntercept;", "Lokhttp3/Interceptor;", "()V", "addClientHeader", "", "builder", "Lokhttp3/Request$Builder;", "intercept", "Lokhttp3/Response;", "chain", "Lokhttp3/Interceptor$Chain;", "Companion", "lib_common_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class HeaderIntercept implements Interceptor {
    @NotNull
    private static final String tag = "HeaderIntercept::";
    @NotNull
    public static final Companion companion = new Companion(null);

    private final void addClientHeader(Request.Builder builder) {
        DeviceInfo.Companion deviceInfo = DeviceInfo.companion;

        String appVersionName = deviceInfo.getAppVersionName();
        if (appVersionName == null) {
            appVersionName = "";
        }
        builder.addHeader("version", appVersionName);

        builder.addHeader("platform", "Android");

        String deviceBrandAndModel = deviceInfo.getDeviceBrandAndModel();
        if (deviceBrandAndModel == null) {
            deviceBrandAndModel = "";
        }
        builder.addHeader("device", deviceBrandAndModel);

        builder.addHeader("time", String.valueOf(System.currentTimeMillis()));

        String channel = DeviceInfo.getChannelValue();
        if (channel == null) {
            channel = "";
        }

        Log.d(tag, "channel: " + channel);
        builder.addHeader("channel", channel);
        builder.addHeader("type", channel);

        String packageName = ModuleLauncher.getContext().getPackageName();
        builder.addHeader("packageName", packageName);

        Integer appVersionCode = deviceInfo.getAppVersionCode();
        builder.addHeader("androidVersionCode", appVersionCode == null ? "" : appVersionCode.toString());

        String systemVersion = deviceInfo.getSystemVersion();
        builder.addHeader("androidSysVersion", systemVersion == null ? "" : systemVersion);
    }

    @Override // okhttp3.Interceptor
    @NotNull
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), request.body());
        String token = MMKV.defaultMMKV().decodeString("token", "");
        if (token == null) {
            token = "";
        }
        Log.d(tag, "intercept: token present: " + !token.isEmpty());
        builder.addHeader("authorization", token);
        addClientHeader(builder);
        return chain.proceed(builder.build());
    }

    @Metadata(d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"}, d2 = {"Lcom/calsalix/lib_common/net/HeaderIntercept$Companion;", "", "()V", "TAG", "", "lib_common_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

/*
 * OkHttp interceptor that copies device and environment details from TrackManager's HeadConfig
 * onto each outgoing request as headers, then passes the request on. When a config exists,
 * channel, deviceId, packageName, deviceType and the version fields are always added. The other
 * fields are added only when non-empty.
 */
package sdk.lib.trackz;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calsalix.lib_trackz.bean.HeadConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private static final String LOG_TAG = "TrackZ-HeaderIntercept";
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Rebuilds the request with the same method and body, so only the headers change.
        builder.method(request.method(), request.body());
        try {
            // With no HeadConfig, the request goes out unchanged.
            HeadConfig headConfig = TrackManager.getInstance().getHeadConfig();
            if (headConfig != null) {
                // addHeader appends rather than replaces, so a header already on the request gets
                // a second value.
                builder.addHeader("channel", headConfig.getChannel()).addHeader("deviceId", headConfig.getDeviceId()).addHeader("packageName", headConfig.getPackageName());
                if (!TextUtils.isEmpty(headConfig.getOaid())) {
                    builder.addHeader("oaid", headConfig.getOaid());
                }
                if (!TextUtils.isEmpty(headConfig.getImei())) {
                    builder.addHeader("imei", headConfig.getImei());
                }
                builder.addHeader("deviceType", headConfig.getDeviceType());
                builder.addHeader("osVersion", headConfig.getOsVersion());
                builder.addHeader("androidVersionCode", headConfig.getAndroidVersionCode());
                builder.addHeader("androidSysVersion", headConfig.getAndroidSysVersion());
                if (!TextUtils.isEmpty(headConfig.getNetworkType())) {
                    builder.addHeader("networkType", headConfig.getNetworkType());
                }
                if (!TextUtils.isEmpty(headConfig.getAccessType())) {
                    builder.addHeader("accessType", headConfig.getAccessType());
                }
                if (!TextUtils.isEmpty(headConfig.getIsSimCard())) {
                    builder.addHeader("isSimCard", headConfig.getIsSimCard());
                }
                if (!TextUtils.isEmpty(headConfig.getIpDetails())) {
                    builder.addHeader("ipDetails", headConfig.getIpDetails());
                }
                if (!TextUtils.isEmpty(headConfig.getVpn())) {
                    builder.addHeader("vpn", headConfig.getVpn());
                }
                if (!TextUtils.isEmpty(headConfig.getMatchPackage())) {
                    builder.addHeader("matchPackage", headConfig.getMatchPackage());
                }
                Log.d(LOG_TAG, "intercept: " + headConfig.getOaid());
            }
        } catch (Exception e) {

        }

        // Any exception while reading the config is swallowed, such as OkHttp rejecting a null
        // header value. The request still proceeds with whatever headers were added before the
        // failure.
        return chain.proceed(builder.build());
    }
}

package standin;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the WeChat app, which is not installed here: it answers a sign-in request as WeChat
 * does once the user allows it, with a one-time auth code, on the main thread.
 */
public final class WeChatApp {
    private WeChatApp() {
    }

    public static void send(SendAuth.Req request, IWXAPIEventHandler handler) {
        SendAuth.Resp response = new SendAuth.Resp();
        response.errCode = BaseResp.ErrCode.ERR_OK;
        response.code = "wx-" + UUID.randomUUID();
        response.state = request.state;
        new Handler(Looper.getMainLooper()).post(() -> handler.onResp(response));
    }
}

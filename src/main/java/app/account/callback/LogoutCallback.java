package app.account.callback;

import android.content.Context;

import app.account.callback.ads.AdUtils;
import app.core.callback.AdLoadHelper.callback.StringCallback;

/**
 * Signs the user out on this device: the kept user goes; the server keeps the account.
 */
public class LogoutCallback implements Runnable {
    private final AccountManager manager;
    private final Context context;
    private final StringCallback callback;

    public LogoutCallback(AccountManager manager, Context context, StringCallback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        AdUtils.getSettings(context).edit().remove("userInfo").apply();
        manager.wxApi = null;
        if (callback != null) {
            callback.success();
        }
    }
}

/*
 * Turns the server's delete-user answer into a local sign-out. On success it runs a LogoutCallback
 * with the same manager, context and callback, so the caller's success comes from that run. On
 * error only the message is passed on, and the stored user stays.
 */
package app.account.callback;

import android.content.Context;

import HfS3h7lZ2IE5klPxKPAk.zhfDBw4PEMI15rJdGeZA.v7sLctyR3OWlglz6g4rO.HeTxPWQtp5HCRC16vKM7.ResultCallback;
import app.core.callback.AdLoadHelper.callback.StringCallback;

/**
 * The server deleted the user: signs out on this device too.
 */
public class DeleteUserCallback implements ResultCallback<Void> {
    private final AccountManager manager;
    private final Context context;
    private final StringCallback callback;

    public DeleteUserCallback(AccountManager manager, Context context, StringCallback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void result) {
        new LogoutCallback(manager, context, callback).run();
    }

    @Override
    public void onError(String message) {
        if (callback != null) {
            callback.onResult(message);
        }
    }
}

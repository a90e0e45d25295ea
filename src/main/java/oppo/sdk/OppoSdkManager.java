/*
 * Both methods only write a debug log line with their arguments and do nothing else, so calling
 * them in any order changes no state.
 */
package oppo.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class OppoSdkManager {
    private static final String TAG = "OPPOSDK-SDKManager";


    public static void init(Context context, String channelId, String channelName) {
        Log.d(TAG, "init: " + channelId + " " + channelName + "空实现");

    }

    public static void setApplication(Application application) {
        Log.d(TAG, "setApplication: " + application + "空实现");
    }

}

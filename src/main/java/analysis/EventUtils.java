package analysis;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

/**
 * 埋点工具类
 */
public class EventUtils {

    private static final String LOG_TAG = "EventUtils::";

    private static Context appContext;

    /**
     * 预初始化
     *
     * @param context   上下文
     * @param appKey    key
     * @param channelId channel id
     */
    public static void preInit(Context context, String appKey,
                               String channelId) {
        Log.w(LOG_TAG, "preInit: " + appKey + ", channel: " + channelId);
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(context, appKey, channelId);
    }

    /**
     * 初始化
     *
     * @param context   上下文
     * @param appKey    key
     * @param channelId channel id
     */
    public static void init(Context context, String appKey,
                            String channelId) {
        Log.w(LOG_TAG, "init: " + appKey + ", channel: " + channelId);
        appContext = context;
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(context, appKey, channelId, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 发送数据
     *
     * @param type  事件类型：友盟的eventId
     * @param key   键
     * @param value 值
     */
    public static void onEventWithKeyValue(String type, String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        onEventWithMap(type, map);
    }

    /**
     * 发送数据,使用Label属性
     *
     * @param type  eventId
     * @param value 值
     */
    public static void onEventWithValue(String type, String value) {
        if (appContext == null) return;
        Log.d(LOG_TAG, "onEvent: " + type + ", value: " + value);
        MobclickAgent.onEvent(appContext, type, value);
    }

    /**
     * 发送数据
     *
     * @param type eventId
     * @param map  值
     */
    public static void onEventWithMap(String type, HashMap<String, String> map) {
        if (appContext == null) return;
        Log.d(LOG_TAG, "onEvent: event: " + type + ", map: " + map);
        MobclickAgent.onEvent(appContext, type, map);
    }

    /**
     * 普通类型无参
     *
     * @param type eventId
     */
    public static void onEvent(String type) {
        Log.d(LOG_TAG, "onEvent: " + type);
        if (appContext == null) return;
        MobclickAgent.onEvent(appContext, type);
    }

}
